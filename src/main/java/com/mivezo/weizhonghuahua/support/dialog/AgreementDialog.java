/*
 * Agreement dialog whose confirm and cancel buttons and two agreement text views each report a
 * click to mOnCommonClickListener with the clicked view's id and 0. It never dismisses itself, so
 * the listener decides what each id means and whether to close the dialog.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 协议弹窗
 */
public class AgreementDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvRegisterAgreementUrl, tvPrivacyAgreementUrl;
    private Button btnConfirm;
    private Button btnCancel;

    /**
     * Uses the shared dialog style; setDefaultDisplay still sets the width after onCreate.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        btnConfirm = findViewById(R.id.btnConfirm);
        btnCancel = findViewById(R.id.btnCancel);
        tvRegisterAgreementUrl = findViewById(R.id.tvRegisterAgreementUrl);
        tvPrivacyAgreementUrl = findViewById(R.id.tvPrivacyAgreementUrl);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvRegisterAgreementUrl.setOnClickListener(this);
        tvPrivacyAgreementUrl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The id tells the four views apart; the second argument is always 0 here.
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }
}
