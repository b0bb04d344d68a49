/*
 * Lazily created singleton around the system DownloadManager. downloadBySystem builds a request
 * from an optional name, title, description and MIME type, then enqueues it into the app's
 * external Download directory. queryDownloadedApk later looks a download up by its id and turns
 * the local URI of a successful entry into a File. The singleton keeps only the application
 * context.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;

/**
 * 功能描述：系统下载管理器工具类，文件下载到应用外部文件的 Download 目录
 */
public class DownloadManagerUtil {

    private static DownloadManagerUtil downloadManagerUtil;
    private final Context mContext;

    private DownloadManagerUtil(Context context) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    public static DownloadManagerUtil getInstance(Context context) {
        if (downloadManagerUtil == null) {
            synchronized (DownloadManagerUtil.class) {
                if (downloadManagerUtil == null) {
                    downloadManagerUtil = new DownloadManagerUtil(context);
                }
            }
        }
        return downloadManagerUtil;
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 用系统下载管理器下载
     *
     * @param fileName           文件名，为空时由地址、contentDisposition 和 mimeType 推测
     * @param title              通知标题，为空时用文件名
     * @param desc               通知描述，可为空
     * @param url                下载地址
     * @param contentDisposition 可为空
     * @param mimeType           可为空
     */
    public void downloadBySystem(String fileName, String title, String desc, String url,
                                 String contentDisposition, String mimeType) {
        if (TextUtils.isEmpty(fileName)) {
            // The name is guessed before the title is set, so an empty title also falls back to
            // the guessed name.
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible while the file downloads and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(TextUtils.isEmpty(title) ? fileName : title);
        if (!TextUtils.isEmpty(desc)) {
            request.setDescription(desc);
        }
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }
        // Files in this app-specific external directory are removed when the app is uninstalled.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        getDownloadManager().enqueue(request);
    }

    /**
     * 查询已下载完成的文件，未完成或查不到返回 null
     */
    public File queryDownloadedApk(long downloadId) {
        DownloadManager downloadManager = getDownloadManager();
        if (downloadManager == null) {
            return null;
        }
        File file = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // try-with-resources closes the cursor; a null cursor is skipped by both the check and the
        // close.
        try (Cursor cursor = downloadManager.query(query)) {
            // Only the first row is read, because filtering by a download id matches at most one
            // entry; any status other than successful leaves the result null.
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(localUri)) {
                    file = new File(Uri.parse(localUri).getPath());
                }
            }
        }
        return file;
    }
}
