/*
 * Customer service screen that shows the service email and offers two actions. The refund button
 * opens ApplyForRefundActivity. The phone icon shows a confirm dialog with the service number, and
 * confirming opens the dial keyboard with that number. The email and number both come from
 * UserUtil's shared instance.
 */
package com.mivezo.weizhonghuahua.ui.feedback;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.dialog.CommonDialog;
import com.mivezo.weizhonghuahua.support.utils.IntentSkipUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.apply.ApplyForRefundActivity;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnApplyForRefund)
    Button btnApplyForRefund;
    @BindView(R.id.ivCustomerServiceTel)
    ImageView ivCustomerServiceTel;
    @BindView(R.id.tvEmail)
    TextView tvEmail;

    private CommonDialog mServiceDialog;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.customer_service_title));

        // Filled once when the view is set up, not refreshed later.
        tvEmail.setText(UserUtil.getInstance().getServiceEmail());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRequest() {
        super.initRequest();
    }

    @Override
    public void initListener() {
        super.initListener();

        btnApplyForRefund.setOnClickListener(v -> skipToActivity(this, ApplyForRefundActivity.class));
        ivCustomerServiceTel.setOnClickListener(v -> showServiceDialog());
    }

    private void showServiceDialog() {
        String serviceTel = UserUtil.getInstance().getServiceTel();

        // The dialog and its click listener are created on the first tap and reused after that.
        if (mServiceDialog == null) {
            mServiceDialog = new CommonDialog(this);
            mServiceDialog.setOnCommonClickListener((id, position) -> {
                if (id == R.id.tvConfirm) {
                    // The number is read again when confirm is tapped, not taken from the value
                    // used for the dialog text.
                    IntentSkipUtil.skipToDialKeyboard(this, UserUtil.getInstance().getServiceTel());
                }
            });
        }

        // Title and content are set again on every show, so the text always uses the number read
        // at the top of this method.
        mServiceDialog.show();
        mServiceDialog.setTitle(getString(R.string.mine_customer_service_title));
        // The format string's placeholder receives the service number.
        mServiceDialog.setContent(String.format(getString(R.string.mine_customer_service_content), serviceTel));
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_customer_service;
    }
}
