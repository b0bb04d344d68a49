/*
 * Shows a short toast from any thread: directly on the main thread, otherwise by posting it to the
 * application's main handler.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.mivezo.weizhonghuahua.support.base.BaseApplication;

/**
 * 功能描述：Toast 工具类，任意线程调用都在主线程显示
 */
public class ToastUtil {

    public static void showToastSafe(final Context context, final String text) {
        // Comparing the current looper with the main looper tells whether this is the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            BaseApplication.getMainHandler().post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
