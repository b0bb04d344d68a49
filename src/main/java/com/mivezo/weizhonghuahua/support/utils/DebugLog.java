/*
 * Thin wrappers over android.util.Log that write only while WebApi.IS_DEBUG is true; the
 * one-argument forms use the fixed tag "DebugLog".
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.util.Log;

/**
 * 功能描述：调试日志，仅在 WebApi.IS_DEBUG 时输出
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (WebApi.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (WebApi.IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    /**
     * There is no tagged overload for errors, so they always go out under TAG.
     */
    public static void e(String msg) {
        if (WebApi.IS_DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
