/*
 * Dialog for an app update prompt with confirm and cancel buttons. A click on either button is
 * reported to the shared listener by view id.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * App更新的Dialog
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvDesc;
    private TextView tvConfirm;//确定按钮
    private TextView tvCancel;//取消按钮

    public UpdateDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initView() {
        tvDesc = findViewById(R.id.tvDesc);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel = findViewById(R.id.tvCancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself here. Whether it closes after confirm or cancel is up
        // to the listener.
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

}
