/*
 * Dialog for entering an SMS verification code, with a send-code link and an OK button. Both
 * clicks go to the shared listener with the clicked view's id, and the dialog stays open. Sending
 * the code, running the countdown through setBtnSms and reading the entry through getCode are all
 * left to the caller.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;

/**
 * 发送验证码的Dialog
 */
public class SendSmsDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvSms;//发送验证码
    private ClearEditText etCode;//验证码
    private Button btnOk;//确定按钮

    public SendSmsDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_sms;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvSms = findViewById(R.id.tvSms);
        etCode = findViewById(R.id.etCode);
        btnOk = findViewById(R.id.btnOk);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvSms.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {

        }
    }

    /**
     * 设置验证码发送状态
     */
    public void setBtnSms(String seconds) {
        if (tvSms != null) {
            // A countdown value of "0" re-enables the link and restores its send text. Any other
            // value disables the link and puts the seconds into the send_sms_send format string.
            if ("0".equals(seconds)) {
                tvSms.setEnabled(true);
                tvSms.setText(mContext.getString(R.string.send_send_sms));
            } else {
                tvSms.setEnabled(false);
                tvSms.setText(String.format(mContext.getString(R.string.send_sms_send), seconds));
            }
        }
    }

    /**
     * 获取短信验证码
     */
    public String getCode() {
        // Returns the trimmed entry. It returns null when called before initView or when the field
        // has no text.
        if (etCode != null && etCode.getText() != null) {
            return etCode.getText().toString().trim();
        }
        return null;
    }

}
