/*
 * General two-button dialog: setters fill the title, content and button texts. A click on either
 * button dismisses the dialog, unless setClickWithDismiss(false) was called, and then reports the
 * view id and type to mOnCommonClickListener. The type lets one listener that serves several such
 * dialogs tell them apart. The setters act only after onCreate has found the views.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 通用弹框
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel, tvConfirm, tvContent, tvTitle;
    /**
     * True by default, so a click closes the dialog unless the caller turns this off.
     */
    private boolean clickWithDismiss = true;
    /**
     * Passed unchanged as the listener's second argument; it is 0 unless setType is called.
     */
    private int type;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    public void setClickWithDismiss(boolean clickWithDismiss) {
        this.clickWithDismiss = clickWithDismiss;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);

    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (clickWithDismiss) {
            dismiss();
        }
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), type);
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument picks
     * this method, which writes into the layout's own title view and hides that view when the
     * title is empty.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        // Centres the text by default.
        setContent(content, Gravity.CENTER);
    }

    public void setContent(String content, int gravity) {
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setGravity(gravity);
        }
    }

    public void setCancelButton(String cancelButton) {
        if (tvCancel != null) {
            // An empty or null label hides the button, so a dialog with only a confirm button
            // passes null or "" here.
            tvCancel.setVisibility(TextUtils.isEmpty(cancelButton) ? View.GONE : View.VISIBLE);
            tvCancel.setText(cancelButton);
        }
    }

    public void setConfirmButton(String confirmButton) {
        if (tvConfirm != null) {
            tvConfirm.setVisibility(TextUtils.isEmpty(confirmButton) ? View.GONE : View.VISIBLE);
            tvConfirm.setText(confirmButton);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

}
