/*
 * Converts dp to pixels using the display density, and reports the screen width in pixels.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;

/**
 * 功能描述：屏幕尺寸转换工具类
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 1dp at density 2.75 gives 3.25, which
        // becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
