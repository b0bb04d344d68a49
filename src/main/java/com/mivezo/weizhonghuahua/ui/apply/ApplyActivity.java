/*
 * Loan application screen. initData reads the amount and term from UserUtil, initView shows them
 * with the bank card and the computed interest, and initRequest loads scrolling news into a
 * vertical banner. The user can change the amount in a dialog, and must pick a purpose from a
 * bottom sheet and tick the agreement. The apply button then sends the amount, term, card id,
 * interest and purpose through SaveLoanPost and opens ApplyResultActivity with a success flag.
 * mAmount, mTerm, mInterest and mUseWay are the state shared across these steps.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.MessageAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseResponse;
import com.mivezo.weizhonghuahua.support.dialog.SelectLimitDialog;
import com.mivezo.weizhonghuahua.support.http.HomeCarouseNewsGet;
import com.mivezo.weizhonghuahua.support.http.SaveLoanPost;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.HomeCarousNewsResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请借款
 */
public class ApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEvolutionLimit)
    TextView tvEvolutionLimit;
    @BindView(R.id.message)
    Banner message;
    @BindView(R.id.tvChooseLimit)
    TextView tvChooseLimit;
    @BindView(R.id.tvUseWay)
    TextView tvUseWay;
    @BindView(R.id.tvLoanTerm)
    TextView tvLoanTerm;
    @BindView(R.id.tvInterest)
    TextView tvInterest;
    @BindView(R.id.tvBankCardNo)
    TextView tvBankCardNo;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.llMarqueeView)
    LinearLayout llMarqueeView;

    /**
     * 借款金额、期限、利息、用途
     */
    private int mAmount;
    private int mTerm;
    /**
     * Holds the text that is both shown and sent; setInterest recomputes it whenever the amount
     * changes.
     */
    private String mInterest;
    /**
     * Null until a purpose is picked; the apply button will not submit while it is empty.
     */
    private String mUseWay;
    private String[] mUseWayArray;

    private List<HomeCarousNewsResponse.DataBean> mMessageList;
    private MessageAdapter mMessageAdapter;
    private SelectLimitDialog mSelectLimitDialog;
    private QMUIBottomSheet mUseWayDialog;

    private HomeCarouseNewsGet mHomeCarouseNewsGet;
    private SaveLoanPost mSaveLoanPost;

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
    public int getLayoutResId() {
        return R.layout.activity_apply;
    }

    @Override
    public void initData() {
        super.initData();
        // 额度与期限取首页选择的值
        mAmount = UserUtil.getInstance().getLimit();
        mTerm = UserUtil.getInstance().getTerm();
        mUseWayArray = getResources().getStringArray(R.array.apply_use_way);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.apply_title));

        tvEvolutionLimit.setText(String.valueOf(mAmount));
        tvChooseLimit.setText(String.valueOf(mAmount));
        tvLoanTerm.setText(String.format(getString(R.string.apply_loan_term), mTerm));
        tvBankCardNo.setText(CommonUtil.getEncryptionBankCard(UserUtil.getInstance().getBankCardNo()));
        // Interest can only be derived here because initData has already set mAmount and mTerm.
        setInterest();
    }

    @Override
    public void initListener() {
        super.initListener();
        tvChooseLimit.setOnClickListener(view -> showSelectLimitDialog());
        tvUseWay.setOnClickListener(view -> showUseWayDialog());
        tvAgreement.setOnClickListener(view -> WebActivity.skipWebActivity(this,
                getString(R.string.apply_agreement_title), WebApi.INFO_AUTH_AGREEMENT));
        btnApply.setOnClickListener(view -> {
            // The checks run in order, purpose first and then agreement; the loan is submitted
            // only when both pass.
            if (TextUtils.isEmpty(mUseWay)) {
                showToast(getString(R.string.apply_use_way_tip));
                return;
            }
            if (!checkBox.isChecked()) {
                showToast(getString(R.string.apply_agreement_tip));
                return;
            }
            requestSaveLoan();
        });
    }

    @Override
    public void initRequest() {
        super.initRequest();
        requestCarouseNews();
    }

    /**
     * 滚动新闻，同首页
     */
    private void requestCarouseNews() {
        // The progress shown here is dismissed in both callbacks, including when the response code
        // is not a success.
        showProgress();

        if (mHomeCarouseNewsGet == null) {
            // The request object is created once and reused, so repeated calls share one request
            // and listener.
            mHomeCarouseNewsGet = new HomeCarouseNewsGet(this, new OnRequestListener() {
                @Override
                public void onSuccess(String s) {
                    HomeCarousNewsResponse response = JSON.parseObject(s, HomeCarousNewsResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // The list is cleared before it is refilled, so a repeated request
                        // replaces items instead of appending them; a null data field leaves the
                        // list empty.
                        getMessageList().clear();
                        if (response.getData() != null)
                            getMessageList().addAll(response.getData());
                        // The first success creates the adapter, which binds the banner to the
                        // list; later successes only notify it.
                        if (mMessageAdapter == null) {
                            getMessageAdapter();
                        } else {
                            getMessageAdapter().notifyDataSetChanged();
                        }
                        // The news strip is hidden when there is nothing to scroll.
                        llMarqueeView.setVisibility(getMessageList().size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    dismissProgress();
                }

                @Override
                public void onFail(String s) {
                    dismissProgress();
                }
            });
        }

        mHomeCarouseNewsGet.doRequest();
    }

    /**
     * 提交借款申请，结果页按返回码显示成功或失败
     */
    private void requestSaveLoan() {
        showProgress();

        if (mSaveLoanPost == null) {
            mSaveLoanPost = new SaveLoanPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    Bundle bundle = new Bundle();
                    // Any response that parses opens the result screen, and the flag only records
                    // whether the code equals the success code. A request failure stays on this
                    // screen.
                    bundle.putBoolean(ApplyResultActivity.EXTRA_IS_SUCCESS, response.getCode() == Constants.REQUEST_SUCCESS_CODE);
                    // 本页由结果页关闭
                    skipToActivity(ApplyActivity.this, ApplyResultActivity.class, bundle);
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        // Parameters are set before every request, so an amount or purpose changed after an
        // earlier attempt is the one sent.
        mSaveLoanPost.setParam(mAmount, mTerm, UserUtil.getInstance().getBankCardId(), mInterest, mUseWay);
        mSaveLoanPost.doRequest();
    }

    /**
     * 利息同首页：每期 1%，整数运算
     */
    private void setInterest() {
        // Evaluated left to right in int arithmetic: MONTH_INTEREST * mAmount, then /100 with
        // truncation, then * mTerm. With a factor of 1, amount 1050 and term 3, this gives 1050 /
        // 100 = 10, then 30.
        mInterest = String.valueOf(Constants.MONTH_INTEREST * mAmount / 100 * mTerm);
        tvInterest.setText(String.format(getString(R.string.apply_interest), mInterest));
    }

    private void showSelectLimitDialog() {
        if (mSelectLimitDialog == null) {
            mSelectLimitDialog = new SelectLimitDialog(this);
            mSelectLimitDialog.setOnCommonClickListener((viewId, position) -> {
                // Only the OK button applies the dialog's amount, and the interest is then
                // recomputed to match it.
                if (viewId == R.id.btnOk) {
                    mAmount = mSelectLimitDialog.getAmount();
                    tvChooseLimit.setText(String.valueOf(mAmount));
                    setInterest();
                }
            });
        }
        mSelectLimitDialog.show();
        // 视图在首次 show 时才创建，金额须在 show 之后设置
        mSelectLimitDialog.setAmount(mAmount);
    }

    private void showUseWayDialog() {
        if (mUseWayDialog == null) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            builder.setGravityCenter(true);
            // Items are added in array order, so the clicked position indexes mUseWayArray
            // directly.
            for (String item : mUseWayArray) {
                builder.addItem(item);
            }
            builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                mUseWay = mUseWayArray[position];
                tvUseWay.setText(mUseWay);
                // The sheet is closed here after a pick. The field is already assigned by the time
                // any item can be clicked.
                if (mUseWayDialog != null && mUseWayDialog.isShowing()) {
                    mUseWayDialog.dismiss();
                }
            });
            mUseWayDialog = builder.build();
        }
        mUseWayDialog.show();
    }

    private List<HomeCarousNewsResponse.DataBean> getMessageList() {
        if (mMessageList == null) {
            mMessageList = new ArrayList<>();
        }
        return mMessageList;
    }

    private MessageAdapter getMessageAdapter() {
        if (mMessageAdapter == null) {
            mMessageAdapter = new MessageAdapter(getMessageList(), this);
            // The banner is vertical, ignores swipes and is tied to this activity's lifecycle.
            message.setAdapter(mMessageAdapter)
                    .addBannerLifecycleObserver(this)
                    .setOrientation(Banner.VERTICAL)
                    .setUserInputEnabled(false);
        }
        return mMessageAdapter;
    }
}
