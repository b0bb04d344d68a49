/*
 * Shows the outcome of an application, chosen by a boolean extra: title, icon state, result text,
 * tip visibility and button text all switch on it. The button finishes ApplyActivity and this
 * screen, then opens MatchingRecommendActivity after success or AddBankCardActivity after failure.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;

/**
 * 申请结果
 */
public class ApplyResultActivity extends BaseActivity {

    /**
     * Intent key for the outcome flag; a caller must put true to get the success screen.
     */
    public static final String EXTRA_IS_SUCCESS = "isSuccess";

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnChangeBankCard)
    Button btnChangeBankCard;

    private boolean isSuccess;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra reads as false, so the failure screen is the default.
        isSuccess = getIntent().getBooleanExtra(EXTRA_IS_SUCCESS, false);
        setTitle(getString(isSuccess ? R.string.apply_result_title : R.string.apply_result_title2));

        ivStatus.setSelected(isSuccess);
        tvResult.setText(getString(isSuccess ? R.string.apply_result_success : R.string.apply_result_fail));
        // INVISIBLE rather than GONE keeps the tip's space on success, so the layout does not
        // shift.
        tvTip.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        btnChangeBankCard.setText(getString(isSuccess ? R.string.apply_result_ok : R.string.apply_result_change_bank_card));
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

        btnChangeBankCard.setOnClickListener(view -> {
            // ApplyActivity is finished through BaseApplication before this screen finishes, so
            // neither remains to return to from the next screen.
            BaseApplication.getInstance().finishActivity(ApplyActivity.class);
            finish();
            if (isSuccess) {
                skipToActivity(ApplyResultActivity.this, MatchingRecommendActivity.class);
            } else {
                skipToActivity(ApplyResultActivity.this, AddBankCardActivity.class);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_result;
    }
}
