/*
 * Singleton that returns the absolute paths of two storage directories and creates each one on
 * demand: an app-private pictures directory and a dot-named directory at the root of shared
 * external storage.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 功能描述：存储目录工具类，返回的路径末尾不带分隔符
 */
public class StorageUtil {

    private static final String PUBLIC_ROOT_DIR = ".appdata";

    private static StorageUtil storageUtil;

    public static StorageUtil getInstance() {
        if (storageUtil == null) {
            synchronized (StorageUtil.class) {
                if (storageUtil == null) {
                    storageUtil = new StorageUtil();
                }
            }
        }
        return storageUtil;
    }

    /**
     * 应用私有的外部图片目录（卸载时删除），不存在时创建
     */
    public String initExPrivateImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if creation fails.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 外部存储根目录下的公共目录（卸载后保留），不存在时创建
     */
    public String initExPublicRootDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), PUBLIC_ROOT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getAbsolutePath never ends in a separator, so callers append "/name" themselves.
        return dir.getAbsolutePath();
    }
}
