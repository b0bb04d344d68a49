/*
 * Base for the app's dialogs: onCreate sets the subclass layout, then runs the subclass hooks for
 * views, data and listeners in a fixed order, and finally sizes the window. Subclasses share
 * mContext and mOnCommonClickListener and report their clicks through that listener. Their views
 * exist only once onCreate has run, which Android does on the first show. show and dismiss wrap
 * the platform calls so that a failing call is printed instead of thrown to the caller.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivezo.weizhonghuahua.support.listener.OnCommonClickListener;
import com.mivezo.weizhonghuahua.support.utils.DebugLog;
import com.mivezo.weizhonghuahua.support.utils.DensityUtil;

public abstract class BaseDialog extends Dialog {

    /**
     * Null until setOnCommonClickListener is called; subclasses check for null before forwarding a
     * click.
     */
    public OnCommonClickListener mOnCommonClickListener;
    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void setOnCommonClickListener(OnCommonClickListener listener) {
        mOnCommonClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, because the subclass finds its views inside this layout.
        setContentView(getLayoutId());

        initView();
        initData();
        // Runs after initView so listeners attach to views that already exist.
        initListener();
        setDefaultDisplay();
    }

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    /**
     * Sets the width to 90% of the screen width and the height to wrap content; on a 1080 px wide
     * screen the window becomes 972 px wide. Does nothing when the dialog has no window.
     */
    public void setDefaultDisplay() {
        Window window = this.getWindow();
        if (window != null) {
            int screenWidth = DensityUtil.getScreenWidth(mContext);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (screenWidth * 0.9);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = this.getWindow();
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            // A decor view with zero width or height after gaining focus has not been laid out, so
            // another layout pass is requested.
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();
                DebugLog.d("布局异常，重新布局");
            }
        }
    }

    @Override
    public void show() {
        try {
            // Shows only when mContext is an Activity that is not finishing; any other Context
            // makes the cast throw, the catch below swallows it, and nothing is shown.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Dismisses a showing dialog even when its Activity is finishing, so its window does
            // not leak. Exceptions are swallowed.
            if (isShowing() && mContext != null) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
