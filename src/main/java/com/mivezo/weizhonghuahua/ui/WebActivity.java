/*
 * Shows a web page in an X5WebView. skipWebActivity appends the stored token as a "token"
 * parameter and passes the URL, title and product flag as extras, which getIntentData reads back.
 * initListener routes downloads to a system download, hands alipays platformapi links to an
 * outside app and sets the screen title from the page when none was given. It loads the URL last,
 * so the first navigation already runs through these handlers.
 */
package com.mivezo.weizhonghuahua.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.utils.DebugLog;
import com.mivezo.weizhonghuahua.support.utils.DownloadManagerUtil;
import com.mivezo.weizhonghuahua.support.utils.UrlUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {
    /**
     * These keys are shared by skipWebActivity, which writes the extras, and getIntentData, which
     * reads them.
     */
    public static final String EXTRA_TITLE = "extraTitle";
    public static final String EXTRA_URL = "extraUrl";
    public static final String EXTRA_IS_PRODUCT = "isProduct";
    private String mTitle;
    private String mUrl;
    private boolean mIsProduct;
    /**
     * Assigned by WebActivity_ViewBinding; it must be set before initListener runs.
     */
    @BindView(R.id.webView)
    X5WebView webView;

    public static void skipWebActivity(Context context, String title, String url, boolean isProduct) {
        // A null or empty URL returns silently and starts no activity.
        if (TextUtils.isEmpty(url)) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", UserUtil.getInstance().getToken());
        // The token parameter is merged into the caller's URL here, so the page receives the
        // session token.
        url = UrlUtil.joinUrlParams(url, params);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_IS_PRODUCT, isProduct);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void skipWebActivity(Context context, String title, String url) {
        // Same as the four-argument version with the product flag false.
        skipWebActivity(context, title, url, false);
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons for a light page; adjust-resize shrinks the page so inputs stay
        // above the soft keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void getIntentData(@Nullable Bundle savedInstanceState) {
        super.getIntentData(savedInstanceState);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        // False when the extra is absent.
        mIsProduct = getIntent().getBooleanExtra(EXTRA_IS_PRODUCT, false);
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
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            DebugLog.i("url:" + url + ",userAgent:" + userAgent+ ",contentDisposition:"+contentDisposition+ ",mimetype:" + mimetype + ",contentLength:" + contentLength);
            // Only the URL, content disposition and MIME type are passed; the first three
            // arguments are null.
            DownloadManagerUtil.getInstance(this).downloadBySystem(null, null, null, url, contentDisposition, mimetype);
        });
        webView.setWebViewClient(new WebViewClient(){
            /**
             * 支付宝链接交给外部应用打开，返回true表示已处理，不再由WebView加载
             * @param webView
             * @param request
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                DebugLog.i("cxx1",url);

                // Exact, case-sensitive prefix match; every other URL falls through to the default
                // handling.
                if(url.startsWith("alipays://platformapi/startApp")){
                    try {
                        // If no installed app accepts the VIEW intent, the exception is caught and
                        // a toast is shown; true is returned either way, so the WebView never
                        // tries to load this scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("打开支付宝失败");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DebugLog.i("cxx1",url);

                if(url.startsWith("alipays://platformapi/startApp")){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("打开支付宝失败");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // A title passed by the caller always wins; an empty one lets the page's own title
                // show.
                setTitle(TextUtils.isEmpty(mTitle) ? title : mTitle);
                super.onReceivedTitle(webView, title);
            }
        });
        // Runs after the clients are attached.
        webView.loadUrl(mUrl);
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }
}
