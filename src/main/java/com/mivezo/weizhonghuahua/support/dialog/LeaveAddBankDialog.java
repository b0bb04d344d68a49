/*
 * Exit prompt whose close icon and go-on button both report their view id and 0 to
 * mOnCommonClickListener.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 离开添加银行卡页面的提示
 */
public class LeaveAddBankDialog extends BaseDialog implements View.OnClickListener {


    private Button btnGoOn;
    private ImageView ivClose;

    public LeaveAddBankDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        btnGoOn = findViewById(R.id.btnGoOn);
        ivClose = findViewById(R.id.ivClose);
    }

    @Override
    protected void initListener() {
        ivClose.setOnClickListener(this);
        btnGoOn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

        // Unlike most dialogs here, this one does not dismiss itself on click, so the listener
        // must call dismiss for either button or the dialog stays open.
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_leave_add_bank;
    }
}
