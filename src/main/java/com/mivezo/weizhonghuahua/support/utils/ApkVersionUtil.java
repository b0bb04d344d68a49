/*
 * Reads this app's version name from the package manager; a failed lookup of the app's own package
 * is printed and yields an empty string.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能描述：应用版本工具类
 */
public class ApkVersionUtil {

    /**
     * 获取本地版本名，获取失败返回 ""（清单未写版本名时为 null）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
