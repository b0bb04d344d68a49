/*
 * Shared base for the app's screens. onCreate replaces the window content with a vertical
 * container, can inflate a toolbar layout into it, and then appends the subclass layout below. It
 * then binds views, registers with EventBus and the application's activity stack, and calls the
 * subclass hooks in a fixed order: getIntentData, initData, initView, initListener, initRequest.
 * Any screen created before SplashActivity has run in this process is redirected to SplashActivity
 * in a fresh task. Every start and finish gets the slide transition pairs, and progress,
 * permission and network-tip dialogs are each built on first use and then reused by this activity.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.dialog.CommonDialog;
import com.mivezo.weizhonghuahua.support.dialog.PermissionToSetDialog;
import com.mivezo.weizhonghuahua.support.dialog.ProgressDialog;
import com.mivezo.weizhonghuahua.support.event.EventNoNetwork;
import com.mivezo.weizhonghuahua.support.listener.OnCommonClickListener;
import com.mivezo.weizhonghuahua.support.utils.IntentSkipUtil;
import com.mivezo.weizhonghuahua.support.utils.KeyBoardUtil;
import com.mivezo.weizhonghuahua.support.utils.ToastUtil;
import com.mivezo.weizhonghuahua.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Uses the runtime subclass name, so each screen logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Built on the first showProgress call and reused by later calls.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Receives the toolbar layout and then the content layout; the overridden setContentView needs
     * it to exist already.
     */
    private LinearLayout parentLinearLayout;
    private PermissionToSetDialog mPermissionToSetDialog;
    private CommonDialog mTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because setContentView inflates into parentLinearLayout,
        // which is null until initBaseView creates it.
        initBaseView(getBaseResId());
        // A subclass that returns -1 gets only the base container, plus the toolbar if it is
        // shown.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }
        // Binding after both layouts are inflated lets annotated fields reach views in the toolbar
        // layout as well as the content layout.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. The subscriber methods accept Object, so every
        // posted event is delivered to every live screen.
        EventBus.getDefault().register(this);
        BaseApplication.getInstance().addActivity(this);
        initImmersionBar();

        // The hooks run after binding, so they can use bound views. savedInstanceState is passed
        // through unchanged and is null on a first launch.
        getIntentData(savedInstanceState);
        initData();
        initView();
        initListener();
        initRequest();

        // Compares simple class names. Creating SplashActivity marks the process as having started
        // normally.
        if (getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
            BaseApplication.isNormal = true;
        }
        // While isNormal is still false, any other screen restarts the app at SplashActivity with
        // the task cleared. The hooks of this screen have already run by this point.
        if (!BaseApplication.isNormal && !getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard every time the screen leaves the foreground.
        KeyBoardUtil.closeKeyboard(this);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    /**
     * Delivered on the main thread, which showing a dialog requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        if (object instanceof EventNoNetwork) {
            // Only the screen on top of the application stack shows the tip, so a single event
            // does not open dialogs in every registered screen. Names are compared by simple name,
            // so stacked instances of the same class all match.
            if (BaseApplication.getInstance().getCurrentActivity().getClass().getSimpleName()
                    .equals(getClass().getSimpleName())) {
                showTipDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(Object object) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPosting(Object object) {
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutResId();

    /**
     * 获取基本视图（标题栏）的布局id
     */
    protected int getBaseResId() {
        // An override must still contain a Toolbar with id toolbar while showToolbar returns true,
        // because initBaseView casts that view and passes it to setToolbar.
        return R.layout.activity_base;
    }

    /**
     * 获取Intent传的参
     */
    public void getIntentData(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * 设置监听
     */
    public void initListener() {
    }

    /**
     * 初始化网络请求
     */
    public void initRequest() {
    }

    /**
     * startActivity重写方法，带进入动画
     */
    @Override
    public void startActivity(Intent intent) {
        // Each of the four start variants applies the slide_right_in / slide_left_out pair right
        // after launching.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * finish重写方法，带退出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so this pair replaces the default closing transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * 初始化基本视图
     *
     * @param layoutResID 基本视图的布局
     */
    private void initBaseView(@LayoutRes int layoutResID) {
        // Clears whatever the window content held and installs a single vertical LinearLayout as
        // its only child.
        ViewGroup rootContent = (ViewGroup) findViewById(android.R.id.content);
        rootContent.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        rootContent.addView(parentLinearLayout);
        // When showToolbar returns false, no toolbar layout is inflated and setToolbar is never
        // called. getToolbar and getTvTitle then return null, and the title and background setters
        // do nothing.
        if (showToolbar()) {
            LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
            setToolbar((Toolbar) findViewById(R.id.toolbar));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Unlike the platform method, this appends to the base container instead of replacing the
        // content. Calling it twice stacks both layouts vertically.
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)// 修改状态栏字体颜色
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) // 解决软键盘与底部输入框冲突问题
                .init();
    }

    protected boolean showBackIcon() {
        return true;
    }

    public boolean showToolbar() {
        return true;
    }

    public void setToolbar(Toolbar toolbar) {
        // Lets ImmersionBar fit the toolbar to the status bar before the toolbar becomes the
        // support action bar.
        ImmersionBar.setTitleBar(this, toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar title is turned off; text goes into the tvTitle view through setTitle
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (showBackIcon()) {
            toolbar.setNavigationIcon(getBackIconRes());
        }
        // The click listener is set even when showBackIcon is false, so a navigation icon added
        // later still calls back().
        toolbar.setNavigationOnClickListener((View view) -> back());
        // Returning false reports every menu click as not handled here.
        toolbar.setOnMenuItemClickListener(item -> false);
    }

    protected @DrawableRes
    int getBackIconRes() {
        return R.drawable.ic_back_white;
    }

    public void back() {
        onBackPressed();
    }


    /**
     * 带有返回键或者带参数的跳转,请使用此方法
     */
    public void skipToActivity(Context context, Class clazz) {
        // Passes null extras, which the next overload skips.
        skipToActivity(context, clazz, null);
    }

    public void skipToActivity(Context context, Class clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) intent.putExtras(extras);
        // Goes through the overridden startActivity, so the slide transition also applies here.
        startActivity(intent);
    }


    public void skipToActivity(Context context, Class clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) intent.putExtras(extras);
        // Uses the overridden startActivityForResult, so the slide transition applies and the
        // result returns under requestCode.
        startActivityForResult(intent, requestCode);
    }

    public TextView getTvTitle() {
        // Looks the view up on every call. Returns null when there is no tvTitle view in the
        // inflated layouts.
        return findViewById(R.id.tvTitle);
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * Does nothing when the layouts contain no tvTitle view.
     */
    public void setTitle(String title) {
        if (getTvTitle() != null) {
            getTvTitle().setText(title);
        }
    }

    public void setTitleTextColor(@ColorRes int color) {
        if (getTvTitle() != null) {
            getTvTitle().setTextColor(ContextCompat.getColor(this, color));
        }
    }

    public void setToolBarBackgroundRes(@DrawableRes int res) {
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(res);
        }
    }

    public void showToast(String text) {
        // Null or empty text is ignored, so callers may pass messages that could be missing.
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.showToastSafe(this, text);
        }
    }

    public void showNetworkError() {
        showToast(getString(R.string.network_error));
    }


    public void showProgress() {
        showProgress(null);
    }

    public void showProgress(String label) {
        // Defaults: no label, and cancellable with the back key but not by touching outside.
        showProgress(label, true);
    }

    public void showProgress(String label, boolean cancel) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // show runs before the label and flags are set. A dialog that is already showing is
        // updated in place with the new label.
        mProgressDialog.show();
        mProgressDialog.setLabel(label);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(cancel);
    }

    public void dismissProgress() {
        // Dismisses only while the activity is not finishing and the dialog is showing; otherwise
        // nothing happens.
        if (!isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * 跳转到权限设置提示框
     * @param permission 提示内容
     */
    public void showToSetUpPermissionDialog(final String permission, int requestCode, boolean cancelable, boolean canceledOnTouchOutside) {
        // The click listener captures requestCode only when the dialog is first built. Later calls
        // reuse that listener, so they keep the first requestCode.
        if (mPermissionToSetDialog == null) {
            mPermissionToSetDialog = new PermissionToSetDialog(this);
            mPermissionToSetDialog.setOnCommonClickListener((viewId, position) -> {
                if (viewId == R.id.btnSetUp) {
                    // Opens the app's detail settings screen; the result comes back to this
                    // activity under requestCode.
                    IntentSkipUtil.skipAppDetailSetting(BaseActivity.this, requestCode);
                }
            });
        }
        mPermissionToSetDialog.show();
        mPermissionToSetDialog.setContent(permission);
        mPermissionToSetDialog.setCancelable(cancelable);
        mPermissionToSetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    private void showTipDialog() {
        // Built once per activity. The title, content and button texts are set again on every
        // show.
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
            mTipDialog.setOnCommonClickListener(new OnCommonClickListener() {
                @Override
                public void onClick(int viewId, int position) {
                    if (viewId == R.id.tvConfirm) {
                        // Uses a fixed request code of 1000 for the settings screen, which
                        // subclasses can check in onActivityResult.
                        IntentSkipUtil.skipAppDetailSetting(BaseActivity.this, 1000);
                    }
                }
            });
        }
        mTipDialog.show();
        mTipDialog.setTitle("提示");
        mTipDialog.setContent("请检查网络和App网络权限，或者稍后再试");
        mTipDialog.setConfirmButton("前往设置");
        mTipDialog.setCancelButton("取消");
    }
}
