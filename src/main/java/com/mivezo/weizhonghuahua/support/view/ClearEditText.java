/*
 * Edit text that shows a 20dp clear icon as its right compound drawable only while it is focused
 * and not empty, and clears the text when a touch is released over that icon. Focus changes and
 * text changes both call updateClearIcon, which keeps the left, top and bottom drawables as they
 * are.
 */
package com.mivezo.weizhonghuahua.support.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mivezo.weizhonghuahua.support.utils.DensityUtil;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtil.dp2px(20, getContext());
        // Explicit bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws each drawable at its current bounds.
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在右侧图标范围内时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The band between the total right padding and the plain right padding covers the icon
            // and its drawable padding. For example, width 300, total right padding 60 and padding
            // 10 accept x between 240 and 290.
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        // The event still goes to the superclass, so focus and cursor handling continue after the
        // text is cleared.
        return super.onTouchEvent(event);
    }

    /**
     * 有焦点且有内容时显示清除图标
     */
    private void updateClearIcon() {
        // 父类构造时 setText 会先调到这里，此时图标还没创建
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
