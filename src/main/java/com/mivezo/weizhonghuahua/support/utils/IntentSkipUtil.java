/*
 * Static launchers for system screens: the app details settings, camera capture into a given file,
 * gallery picking and the dialer. The three Activity methods start for a result, so the caller's
 * onActivityResult receives the given requestCode.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 功能描述：系统页面跳转工具类
 */
public class IntentSkipUtil {

    /**
     * 跳转到本应用的系统详情设置页
     */
    public static void skipAppDetailSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds package:<this app's package name>, which is the form the details screen expects.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机拍照，照片保存到 path（经 FileProvider 授权给相机）
     */
    public static void openCamera(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared as <package>.fileprovider, and the path
        // must lie inside its configured roots; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选择图片
     */
    public static void openSelectPicture(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到拨号键盘
     */
    public static void skipToDialKeyboard(Context context, String tel) {
        // ACTION_DIAL only prefills the dialer and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
}
