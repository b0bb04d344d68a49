/*
 * Runs a phone-number and SMS-code sign-in screen. Text watchers keep mPhone and mCode current and
 * decide when the send-code button is enabled. A send-code click requests a code and, on success,
 * runs a 60-second countdown on the button. A login click validates the input, posts phone and
 * code, stores the returned token and then fetches user info. Only a success-code user-info
 * response that carries data closes this screen and opens MainActivity; any other result shows a
 * dialog that cannot be dismissed and whose button retries the user-info request. Request objects,
 * the timer and the dialogs are created on first use and then reused.
 */
package com.mivezo.weizhonghuahua.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.dialog.AgreementDialog;
import com.mivezo.weizhonghuahua.support.dialog.CommonDialog;
import com.mivezo.weizhonghuahua.support.http.LoginPost;
import com.mivezo.weizhonghuahua.support.http.SendVerifyCodeGet;
import com.mivezo.weizhonghuahua.support.http.UserInfoPost;
import com.mivezo.weizhonghuahua.support.listener.CommonTextWatcher;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.LoginResponse;
import com.mivezo.weizhonghuahua.support.response.SendSmsResponse;
import com.mivezo.weizhonghuahua.support.response.UserInfoResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.CountTimerUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.etPhone)
    ClearEditText etPhone;
    @BindView(R.id.etSms)
    ClearEditText etSms;
    @BindView(R.id.btnSms)
    Button btnSms;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.btnLogin)
    Button btnLogin;


    /**
     * Assigned only by the phone field's watcher, so it stays null until that watcher first fires.
     */
    private String mPhone;
    private String mCode;
    private SendVerifyCodeGet mSendVerifyCodeGet;
    private CountTimerUtil mCountTimerUtil;
    /**
     * Set false by the send-code click and back to true when the request fails, the server returns
     * a non-success code, or the countdown reaches "0". The phone watcher ANDs it in, so editing
     * the number during a request or countdown cannot re-enable the button.
     */
    private boolean mSendSmsEnable = true;
    private LoginPost mLoginPost;
    private UserInfoPost mUserInfoPost;
    private AgreementDialog mAgreementDialog;
    private CommonDialog mDataReadyDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();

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
        // The button is enabled only at exactly 11 characters; typing the 11th digit enables it
        // and deleting one disables it again. The stricter format check happens only at login,
        // through CommonUtil.isPhone.
        etPhone.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mPhone = text;
            btnSms.setEnabled(mPhone.length() == 11 && mSendSmsEnable);
        }));

        etSms.addTextChangedListener(new CommonTextWatcher((viewId, text) -> mCode = text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created only after a successful send, so it can still be null when the
        // screen closes.
        if (mCountTimerUtil != null) {
            mCountTimerUtil.stop();
        }
    }

    private void requestSendSms() {
        // Every path through this request's callbacks calls dismissProgress, so the indicator
        // shown here is always hidden again.
        showProgress();
        // The request and its listener are built once; later sends reuse them and change only the
        // phone parameter.
        if (mSendVerifyCodeGet == null) {
            mSendVerifyCodeGet = new SendVerifyCodeGet(this, new OnRequestListener() {
                @Override
                public void onSuccess(String data) {
                    dismissProgress();
                    SendSmsResponse sendSmsResponse = JSON.parseObject(data, SendSmsResponse.class);
                    // Only code 1 starts the countdown. Any other code re-enables the button at
                    // once, as the countdown's end does, if the phone still has 11 characters.
                    if (sendSmsResponse.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        etSms.requestFocus();
                        showToast(sendSmsResponse.getMsg());
                        // The countdown starts at "60" and passes the remaining seconds as a
                        // string; at "0" it restores the label and re-enables the button if the
                        // number still has 11 characters, and otherwise shows the seconds in the
                        // countdown text.
                        getCountTimerUtil().setDefaultSeconds("60");
                        // The timer instance is shared across sends, so its listener is set again
                        // on each successful send.
                        getCountTimerUtil().setOnCountTimerListener(seconds -> {
                            if ("0".equals(seconds)) {
                                btnSms.setText(getString(R.string.login_get_verify_code));
                                mSendSmsEnable = true;
                                btnSms.setEnabled(mPhone.length() == 11);
                            } else {
                                btnSms.setText(String.format(getString(R.string.login_verify_code_count_time), seconds));
                            }

                        });
                        getCountTimerUtil().start();
                    } else {
                        mSendSmsEnable = true;
                        btnSms.setEnabled(mPhone.length() == 11);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    dismissProgress();
                    mSendSmsEnable = true;
                    btnSms.setEnabled(mPhone.length() == 11);
                }
            });
        }
        // The phone is read at call time, so the reused request sends the number currently typed.
        mSendVerifyCodeGet.setParams(mPhone);
        mSendVerifyCodeGet.doRequest();
    }

    /**
     * Login is a two-step chain: on success the token is stored first, then requestUserInfo runs.
     * The progress indicator stays up between the two steps.
     */
    private void requestLogin() {
        showProgress();
        if (mLoginPost == null) {
            mLoginPost = new LoginPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String data) {
                    LoginResponse response = JSON.parseObject(data, LoginResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        LoginResponse.DataBean dataBean = response.getData();
                        if (dataBean != null) {
                            String token = CommonUtil.getNotNullString(dataBean.getToken());
                            // The return below skips dismissProgress, so the indicator stays
                            // visible while requestUserInfo shows its own and takes over.
                            UserUtil.getInstance().setToken(token);
                            requestUserInfo();
                            return;
                        }
                    }
                    // A non-success code or a response without data only hides the progress, with
                    // no message to the user.
                    dismissProgress();
                }

                @Override
                public void onFail(String errorMsg) {
                    dismissProgress();
                }
            });
        }
        mLoginPost.setParam(mPhone, mCode);
        mLoginPost.doRequest();
    }

    /**
     * Runs after a successful login and again each time the data-ready dialog's button is pressed,
     * so it can run many times on the same reused request object.
     */
    private void requestUserInfo() {
        showProgress();
        if (mUserInfoPost == null) {
            mUserInfoPost = new UserInfoPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String data) {
                    UserInfoResponse response = JSON.parseObject(data, UserInfoResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // A success code alone is not enough; the response must also carry data
                        // before navigation happens.
                        if (response.getData() != null) {
                            dismissProgress();
                            finish();
                            skipToActivity(LoginActivity.this, MainActivity.class);
                            return;
                        }
                    }
                    // A success code with null data is handled like a failure and offers the retry
                    // dialog.
                    dismissProgress();
                    showDataReadyDialog();
                }

                @Override
                public void onFail(String errorMsg) {
                    showDataReadyDialog();
                    dismissProgress();
                }
            });
        }
        mUserInfoPost.doRequest();
    }

    private void showDataReadyDialog() {
        // Built once with back-press and outside-touch dismissal turned off, so its confirm
        // button, which calls requestUserInfo again, is the only way to act on it.
        if (mDataReadyDialog == null) {
            mDataReadyDialog = new CommonDialog(this);
            mDataReadyDialog.setCancelable(false);
            mDataReadyDialog.setCanceledOnTouchOutside(false);
            mDataReadyDialog.setOnCommonClickListener((id, position) -> requestUserInfo());
        }
        mDataReadyDialog.show();
        // The title, content and buttons are set again after each show(). The null title and null
        // cancel button go to CommonDialog's setters; how it handles null there is up to that
        // class.
        mDataReadyDialog.setTitle(null);
        mDataReadyDialog.setContent(getString(R.string.data_ready_content));
        mDataReadyDialog.setConfirmButton(getString(R.string.data_ready_btn));
        mDataReadyDialog.setCancelButton(null);
    }

    private void showAgreementDialog() {
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setCancelable(false);
            mAgreementDialog.setCanceledOnTouchOutside(false);
            mAgreementDialog.setOnCommonClickListener((id, position) -> {
                switch (id) {
                    case R.id.btnCancel:
                        mAgreementDialog.dismiss();
                        break;
                    case R.id.btnConfirm:
                        mAgreementDialog.dismiss();
                        requestLogin();
                        break;
                    case R.id.tvPrivacyAgreementUrl:
                        WebActivity.skipWebActivity(this,
                                getString(R.string.login_agreement_private_agreement_title),
                                WebApi.PRIVACY_AGREEMENT);
                        break;
                    case R.id.tvRegisterAgreementUrl:
                        WebActivity.skipWebActivity(this,
                                getString(R.string.login_register_agreement_title),
                                WebApi.USER_AGREEMENT);
                        break;
                    default:
                        break;
                }
            });
        }
        mAgreementDialog.show();
    }

    @OnClick({R.id.btnSms, R.id.btnLogin, R.id.tvAgreement})
    public void onViewClicked(View view) {
        // All three ids come from the @OnClick list, so the default branch only keeps the switch
        // complete.
        switch (view.getId()) {
            case R.id.btnSms:
                // The flag is cleared together with the button so the phone watcher cannot turn
                // the button back on while the request is running.
                mSendSmsEnable = false;
                btnSms.setEnabled(false);
                requestSendSms();
                break;
            case R.id.btnLogin:
                // The checks run in order: phone present, phone format, code present, agreement
                // box checked. The first one that fails shows its toast and stops, so only one
                // message appears per click.
                if (TextUtils.isEmpty(mPhone)) {
                    showToast(getString(R.string.login_phone_number_hint));
                    return;
                }
                if (!CommonUtil.isPhone(mPhone)) {
                    showToast(getString(R.string.login_phone_number_tip));
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    showToast(getString(R.string.login_verify_code_hint));
                    return;
                }
                if (!checkBox.isChecked()) {
                    showToast(getString(R.string.login_read_and_agree_tip));
                    return;
                }
                requestLogin();
                break;
            case R.id.tvAgreement:
                // Opens the user agreement page in WebActivity under the register-agreement title.
                WebActivity.skipWebActivity(this,
                        getString(R.string.login_register_agreement_title),
                        WebApi.USER_AGREEMENT);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the timer on first use, so the one instance serves every send and onDestroy only
     * needs to stop this one.
     */
    private CountTimerUtil getCountTimerUtil() {
        if (mCountTimerUtil == null) {
            mCountTimerUtil = new CountTimerUtil();
        }
        return mCountTimerUtil;
    }

}
