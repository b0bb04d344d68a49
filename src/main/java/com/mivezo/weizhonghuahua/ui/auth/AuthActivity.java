/*
 * Collects a real name and ID card number and submits them for real-name auth through AuthPost.
 * Text watchers keep mName and mIdCardNo in step with the two inputs. The Next click checks both
 * fields and only then calls requestAuth. On a success code the values are saved to UserUtil, user
 * info is refreshed, and the screen closes and opens AddBankCardActivity. A failure, or any other
 * response code, only hides the progress indicator and leaves the user on this screen.
 */
package com.mivezo.weizhonghuahua.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseResponse;
import com.mivezo.weizhonghuahua.support.http.AuthPost;
import com.mivezo.weizhonghuahua.support.http.UserInfoPost;
import com.mivezo.weizhonghuahua.support.listener.CommonTextWatcher;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;

/**
 * 实名认证
 */
public class AuthActivity extends BaseActivity {

    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.etIdCardNo)
    ClearEditText etIdCardNo;
    @BindView(R.id.appBar)
    Toolbar appBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String mName;
    private String mIdCardNo;

    private AuthPost mAuthPost;

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar is made transparent and the title white here, because showToolbar returns
        // false and this screen sets up its own bar.
        tvTitle.setText(getString(R.string.auth_title));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        appBar.setBackgroundResource(R.color.transparent);
        setToolbar(appBar);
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
        // The watchers are the only writers of mName and mIdCardNo, so both fields stay null until
        // the user types.
        etName.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mName = text;
        }));
        etIdCardNo.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mIdCardNo = text;
        }));
    }

    private void requestAuth() {
        showProgress();
        // The request object and its listener are created once and reused, so the callback reads
        // mName and mIdCardNo as they stand when the response arrives.
        if (mAuthPost == null) {
            mAuthPost = new AuthPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    // The progress indicator is hidden before the code check, so it goes away
                    // whatever the outcome.
                    BaseResponse response = JSON.parseObject(result,BaseResponse.class);
                    dismissProgress();
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // This user-info refresh has no listener and is not waited for; the stored
                        // name, ID number and auth flag below are set right away.
                        new UserInfoPost(AuthActivity.this, null).doRequest();
                        UserUtil.getInstance().setName(mName);
                        UserUtil.getInstance().setIdCardNo(mIdCardNo);
                        UserUtil.getInstance().setIsAuth(Constants.IS_AUTH);
                        finish();
                        skipToActivity(AuthActivity.this, AddBankCardActivity.class);
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        // The ID number is upper-cased before sending, so a trailing letter typed as x is sent as
        // X; onViewClicked has already rejected null or empty input.
        mAuthPost.setParam(mName, mIdCardNo.toUpperCase());
        mAuthPost.doRequest();
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnNext) {
            // Name is checked before the ID number, so only the first missing field's hint is
            // shown.
            if (TextUtils.isEmpty(mName)) {
                showToast(getString(R.string.auth_real_name_hint));
            } else if (TextUtils.isEmpty(mIdCardNo)) {
                showToast(getString(R.string.auth_id_card_hint));
            } else {
                requestAuth();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }
}
