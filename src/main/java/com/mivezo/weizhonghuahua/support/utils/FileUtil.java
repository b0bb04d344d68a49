/*
 * Static file helpers: overwrite or read a text file through buffered streams, resolve a file or
 * content Uri to a filesystem path, and launch the package installer for an APK. The file and
 * query helpers print and swallow their failures, so callers must check for empty or null results
 * rather than catch exceptions.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.mivezo.weizhonghuahua.support.base.BaseApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 功能描述：文件工具类
 */
public class FileUtil {

    /**
     * 把文本写入文件（覆盖）
     */
    public static void bufferSave(File file, String text) {
        // FileWriter without the append flag truncates the file first.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件文本，每行后面带换行符
     */
    public static String bufferRead(File file) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline follows every line, so a file holding "a" with no trailing newline
                // reads back as "a\n". On error, the text read so far is returned.
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 由 Uri 得到文件路径：file 直接取路径，content 查询 _data 列，取不到返回 null
     */
    public static String getFilePathFromUri(Uri uri) {
        // Only file Uris skip the query; every other scheme goes through the application's content
        // resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = BaseApplication.getInstance().getContentResolver()
                .query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no _data column, and the
                // catch turns that into a null result.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 安装 APK：7.0 及以上用下载管理器给的 content Uri，以下用文件 Uri
     */
    public static void installApp(Context context, File apkFile, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0, passing a file Uri to another app throws FileUriExposedException. The
        // caller's content Uri and a read grant are used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
