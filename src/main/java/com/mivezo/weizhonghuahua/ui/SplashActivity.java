/*
 * Runs the launch screen: it fires a constants request and, when a login is stored, checks the
 * user's info before starting a countdown from "2". When the countdown reports "0" it opens
 * LoginActivity or MainActivity according to the login flag and closes itself. A failed or
 * non-success user-info reply clears the cached user before the countdown starts. Permission
 * callbacks from SplashActivityPermissionsDispatcher chain the phone check into the storage check,
 * and every storage outcome ends in skipToActivity. The lazily created timer is shared by
 * startCountTime and skipToActivity and is stopped again in onDestroy.
 */
package com.mivezo.weizhonghuahua.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.bean.PermissionBean;
import com.mivezo.weizhonghuahua.support.dialog.CommonDialog;
import com.mivezo.weizhonghuahua.support.dialog.PermissionTipDialog;
import com.mivezo.weizhonghuahua.support.http.ConstantsGet;
import com.mivezo.weizhonghuahua.support.http.UserInfoPost;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.UserInfoResponse;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.CountTimerUtil;
import com.mivezo.weizhonghuahua.support.utils.SpUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.login.LoginActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Created on first use by getCountTimerUtil, so it can still be null at destroy time;
     * onDestroy checks for that.
     */
    private CountTimerUtil mCountTimerUtil;
    private CommonDialog mDataReadyDialog;
    /**
     * One list reused across calls; getListPermission clears and refills it each time.
     */
    private List<PermissionBean> mListPermission;
    private PermissionTipDialog mPermissionTipDialog;
    /**
     * Built once with its listener and reused, so a retry from the data-ready dialog sends the
     * same request again.
     */
    private UserInfoPost mUserInfoPost;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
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
        // Passed no listener, so its outcome never holds up or redirects the splash flow.
        new ConstantsGet(this, null).doRequest();
        // Only a stored login needs the server check; otherwise the countdown starts at once.
        if (UserUtil.getInstance().getIsLogin()) {
            requestUserInfo();
        } else {
            startCountTime();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void requestUserInfo() {
        if (mUserInfoPost == null) {
            mUserInfoPost = new UserInfoPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    UserInfoResponse userInfoResponse = JSON.parseObject(result, UserInfoResponse.class);
                    // Any code other than the success code drops the cached user, but the
                    // countdown starts in every case, so navigation is never blocked by this
                    // request.
                    if (userInfoResponse.getCode() != Constants.REQUEST_SUCCESS_CODE) {
                        UserUtil.getInstance().clearCache();
                    }
                    startCountTime();
                }

                @Override
                public void onFail(String msg) {
                    UserUtil.getInstance().clearCache();
                    startCountTime();
                }
            });
        }
        mUserInfoPost.doRequest();
    }

    private void startCountTime() {
        // The start value and listener are set again on each call before start, because the timer
        // object is shared.
        getCountTimerUtil().setDefaultSeconds("2");
        getCountTimerUtil().setOnCountTimerListener(second -> {
            // Ticks arrive as strings; only the exact string "0" triggers navigation, and earlier
            // ticks are ignored.
            if ("0".equals(second)) {
                skipToActivity();
            }
        });
        getCountTimerUtil().start();
    }

    protected void skipToActivity() {
        // Written on every exit from the splash, whatever the permission results were.
        SpUtil.getInstance().put("setPermission", true);

        // Stops the timer so it cannot call back here again once the next screen is opening.
        getCountTimerUtil().stop();
        // Launched again from the launcher while the app is already running: just close the splash
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Example: the user taps the launcher icon while the app already has screens open.
                // This splash is then not the task root and carries MAIN plus LAUNCHER, so it
                // closes and the existing screen shows again.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    overridePendingTransition(0, android.R.anim.fade_out);
                    return;
                }
            }
        }
        // The login flag is read here, after any cache clearing done by the user-info callbacks.
        if (!UserUtil.getInstance().getIsLogin()) {
            skipToActivity(this, LoginActivity.class);
        } else {
            skipToActivity(this, MainActivity.class);
        }
        // Finishing right after the start call keeps the splash out of the back stack; the 0 enter
        // animation plus fade_out gives a plain fade.
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimerUtil != null) {
            mCountTimerUtil.stop();
        }
    }

    private void showDataReadyDialog() {
        // The dialog is built once and cannot be dismissed by back or an outside tap, so
        // confirming, which retries the user-info request, is the only way out.
        if (mDataReadyDialog == null) {
            mDataReadyDialog = new CommonDialog(this);
            mDataReadyDialog.setCancelable(false);
            mDataReadyDialog.setCanceledOnTouchOutside(false);
            mDataReadyDialog.setOnCommonClickListener((viewId, position) -> {
                requestUserInfo();
            });
        }
        mDataReadyDialog.show();
        // Texts are reapplied after show() on every call; the null title and null cancel button
        // leave a single confirm action.
        mDataReadyDialog.setTitle(null);
        mDataReadyDialog.setContent(getString(R.string.data_ready_content));
        mDataReadyDialog.setConfirmButton(getString(R.string.data_ready_btn));
        mDataReadyDialog.setCancelButton(null);
    }

    // Phone permission results of any kind continue with the storage permission check
    void grantPhonePermission(){
        SplashActivityPermissionsDispatcher.grantStoragePermissionWithPermissionCheck(this);
    }

    /**
     * Storage granted, denied or never-ask all lead to the same navigation, so a refusal never
     * blocks the app.
     */
    void grantStoragePermission(){
        skipToActivity();
    }

    /**
     * A denial of the phone permission still continues to the storage request.
     */
    void deniedPhonePermission() {
        SplashActivityPermissionsDispatcher.grantStoragePermissionWithPermissionCheck(this);
    }

    void deniedStoragePermission() {
        skipToActivity();
    }

    /**
     * Never-ask on the phone permission also continues to the storage check.
     */
    void neverAskPhonePermission() {
        SplashActivityPermissionsDispatcher.grantStoragePermissionWithPermissionCheck(this);
    }

    void neverAskStoragePermission() {
        skipToActivity();
    }

    private CountTimerUtil getCountTimerUtil() {
        if (mCountTimerUtil == null) {
            mCountTimerUtil = new CountTimerUtil();
        }
        return mCountTimerUtil;
    }

    private PermissionTipDialog getPermissionTipDialog() {
        // Created once and made non-cancelable in the same way as the data-ready dialog.
        if (mPermissionTipDialog == null) {
            mPermissionTipDialog = new PermissionTipDialog(this);
            mPermissionTipDialog.setCancelable(false);
            mPermissionTipDialog.setCanceledOnTouchOutside(false);
        }
        return mPermissionTipDialog;
    }

    private List<PermissionBean> getListPermission() {
        if (mListPermission == null) {
            mListPermission = new ArrayList<>();
        }
        mListPermission.clear();
        // The phone-state tip is added only from API 23 up to, but not including, API 29, and only
        // if that permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            mListPermission.add(new PermissionBean(getString(R.string.permission_tip_phone_state_title), getString(R.string.permission_tip_phone_state_content)));
        }
        // One tip covers both storage permissions and is added when either is missing. Example: on
        // API 29 with storage granted, the list comes back empty.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mListPermission.add(new PermissionBean(getString(R.string.permission_tip_storage_title), getString(R.string.permission_tip_storage_content)));
        }
        return mListPermission;
    }
}
