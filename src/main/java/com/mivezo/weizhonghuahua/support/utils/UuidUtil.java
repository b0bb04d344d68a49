/*
 * Produces a stable device id. The first choice is an MD5 hash of the IMEI in slot 0, then a value
 * saved in a file under the StorageUtil public root, then the copy in SpUtil preferences, and last
 * a hashed random UUID. The winning value is written back to the file, preferences or both, so
 * that later calls find it. getDeviceUuid is synchronized so that two first calls cannot each save
 * a different random UUID.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

public class UuidUtil {

    public static String getIMEI(Context context) {
        // If any step throws, for example because the phone-state permission is missing, the
        // exception is swallowed and "" is returned.
        String imei = "";
        try {
            TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String rawImei;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                rawImei = teleManager.getImei(0) == null ? "" : teleManager.getImei(0);
            } else {
                // Below API 26 getImei(int) is looked up by reflection; if the method is absent
                // the exception falls to the catch and "" is returned.
                Method method = teleManager.getClass().getMethod("getImei", int.class);
                rawImei = (String) method.invoke(teleManager, 0);
            }
            // Only non-empty values are hashed; empty or null values pass through, so
            // getDeviceUuid falls back to the next source.
            imei = !TextUtils.isEmpty(rawImei) ? Md5Util.md5Encode(rawImei, "utf-8") : rawImei;
        } catch (Exception e) {
        }
        return imei;
    }

    public static synchronized String getDeviceUuid(Context context) {
        String imei = getIMEI(context);
        if (!TextUtils.isEmpty(imei)) {
            setFileUuid(imei, context);
            SpUtil.getInstance().put("uuid", imei);
            return imei;
        }
        // The key is hashed the same way in setFileUuid, so both resolve to the same file.
        String fileUuid = getFileUuid("uuid.txt", context);
        if (!TextUtils.isEmpty(fileUuid)) {
            SpUtil.getInstance().put("uuid", fileUuid);
            return fileUuid;
        }
        String spUuid = SpUtil.getInstance().get("uuid", "");
        if (!TextUtils.isEmpty(spUuid)) {
            setFileUuid(spUuid, context);
            return spUuid;
        }
        String deviceUuid = Md5Util.md5Encode(UUID.randomUUID().toString(), "utf-8");
        setFileUuid(deviceUuid, context);
        SpUtil.getInstance().put("uuid", deviceUuid);
        return deviceUuid;
    }

    /**
     * 文件存储的uuid
     */
    private static String setFileUuid(String uuid, Context context) {
        try {
            String cacheDirSrc = StorageUtil.getInstance().initExPublicRootDir(context);
            // The file name is the hashKey of "uuid.txt", which must match the key that
            // getDeviceUuid passes to getFileUuid or lookups will miss.
            String filePath = cacheDirSrc + File.separator + Md5Util.hashKey("uuid.txt");
            File cacheFile = new File(filePath);
            FileUtil.bufferSave(cacheFile, uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The input is returned unchanged even when the write fails, and callers ignore the
        // result.
        return uuid;
    }

    /**
     * 获取文件中存储的uuid
     */
    private static String getFileUuid(String uuidKey, Context context) {
        String fileUuid = "";
        try {
            String cacheDirSrc = StorageUtil.getInstance().initExPublicRootDir(context);
            String filePath = cacheDirSrc + File.separator + Md5Util.hashKey(uuidKey);
            File cacheFile = new File(filePath);
            if (cacheFile.exists()) {
                fileUuid = FileUtil.bufferRead(cacheFile);
                // Removes newline characters so that a value saved with a line break comes back as
                // the bare id.
                fileUuid = fileUuid.replace("\n", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUuid;
    }

}
