/*
 * Singleton over the private SharedPreferences file "config", opened from the application
 * instance. String writes can be asynchronous or synchronous; boolean writes and removals always
 * use apply.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivezo.weizhonghuahua.support.base.BaseApplication;

/**
 * 功能描述：SharedPreferences 存储工具类
 */
public class SpUtil {

    private static final String SP_NAME = "config";

    private static SpUtil spUtil;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (spUtil == null) {
            synchronized (SpUtil.class) {
                if (spUtil == null) {
                    spUtil = new SpUtil();
                }
            }
        }
        return spUtil;
    }

    /**
     * 保存字符串（异步写入）
     */
    public void put(String key, String value) {
        put(key, value, true);
    }

    /**
     * 保存字符串
     *
     * @param apply true 异步写入（apply），false 立即写入（commit）
     */
    public void put(String key, String value, boolean apply) {
        // Putting a null string removes the key, as SharedPreferences does.
        SharedPreferences.Editor editor = mSharedPreferences.edit().putString(key, value);
        if (apply) {
            // apply updates the in-memory values at once and writes to disk in the background.
            // commit blocks the calling thread until the write finishes, and its boolean result is
            // not used here.
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * 保存布尔值（异步写入）
     */
    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 读取字符串，没有时返回默认值
     */
    public String get(String key, String defValue) {
        // If the key holds a value that is not a String, getString throws ClassCastException.
        return mSharedPreferences.getString(key, defValue);
    }

    /**
     * 删除
     */
    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }
}
