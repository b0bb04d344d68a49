/*
 * Web view subclass whose two constructors both enable JavaScript and DOM storage before the view
 * is used.
 */
package com.mivezo.weizhonghuahua.support.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核 WebView：开启 JavaScript、DOM 存储、文件访问，页面按屏幕宽度适配。
 * WebViewClient 由使用方设置
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage gives loaded pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
    }
}
