/*
 * Home-page tip dialog with a single button that only dismisses it; it never calls
 * mOnCommonClickListener.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 首页提示的Dialog
 */
public class HomeTipDialog extends BaseDialog implements View.OnClickListener {

    private Button btnOk;

    public HomeTipDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        btnOk = findViewById(R.id.btnOk);
    }

    @Override
    protected void initListener() {
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses, since btnOk is the only view registered with this listener.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_tip;
    }
}
