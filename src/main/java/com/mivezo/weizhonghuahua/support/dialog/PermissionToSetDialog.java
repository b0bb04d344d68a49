/*
 * Dialog that sends the user to the settings: the title, text and button text come from the
 * setters. Both the set-up button and the close icon dismiss it and then pass the clicked id and 0
 * to mOnCommonClickListener. Whether a touch outside cancels the dialog also decides whether the
 * close icon is shown.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 引导去设置开启权限的dialog
 */
public class PermissionToSetDialog extends BaseDialog implements View.OnClickListener {


    private TextView tvTitle, tvContent;
    private ImageView ivClose;
    private Button btnSetUp;

    public PermissionToSetDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        btnSetUp = findViewById(R.id.btnSetUp);
    }

    @Override
    protected void initListener() {
        btnSetUp.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    /**
     * Sets the set-up button's text; ignored until the views exist.
     */
    public void setButton(String buttonText) {
        if (btnSetUp != null) {
            btnSetUp.setText(buttonText);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (ivClose != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift. If
            // this is called before onCreate, ivClose is still null and only the cancel flag
            // changes.
            ivClose.setVisibility(canceledOnTouchOutside ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_to_set_permission;
    }
}
