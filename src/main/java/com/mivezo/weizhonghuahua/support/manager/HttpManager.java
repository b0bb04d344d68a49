/*
 * Static entry points that forward GET, form POST, JSON POST and multipart-style file POST
 * requests to the OkHttpUtil singleton. A method drops its request without a word when the Context
 * is null. Otherwise it passes the Context and context.hashCode() as an int argument, so requests
 * made from the same Context carry the same value. Results reach the caller only through the given
 * HttpCallBack.
 */
package com.mivezo.weizhonghuahua.support.manager;

import android.content.Context;

import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;

import java.util.Map;

/**
 * 网络请求
 */
public class HttpManager {
    public static void loadForGet(String url, Context context, Map<String, String> params, OkHttpUtil.HttpCallBack httpCallBack) {
        // A null context returns before OkHttpUtil is reached, so this method invokes neither
        // success nor failure on httpCallBack.
        if (context == null) {
            return;
        }
        OkHttpUtil.getInstance().addRequestGet(context, url, context.hashCode(), params, httpCallBack);
    }

    public static void loadForPost(String url, Context context, Map<String, String> params, OkHttpUtil.HttpCallBack httpCallBack) {
        if (context == null) {
            return;
        }
        OkHttpUtil.getInstance().addRequestPost(context, url, context.hashCode(), params, httpCallBack);
    }

    /**
     * The body is a ready-made JSON string instead of a params map.
     */
    public static void loadForJson(String url, Context context, String json, OkHttpUtil.HttpCallBack httpCallBack) {
        if (context == null) {
            return;
        }
        OkHttpUtil.getInstance().addRequestPostJson(context, url, context.hashCode(), json, httpCallBack);
    }

    /**
     * Unlike the form POST, params values are typed Object rather than String.
     */
    public static void loadForPostFile(String url, Context context, Map<String, Object> params, OkHttpUtil.HttpCallBack httpCallBack) {
        if (context == null) {
            return;
        }
        OkHttpUtil.getInstance().addRequestPostFile(context, url, context.hashCode(), params, httpCallBack);

    }
}
