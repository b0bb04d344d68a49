/*
 * Turns system DownloadManager completion broadcasts into a callback that carries the finished
 * download's id. The listener is fixed in the constructor and may be null.
 */
package com.mivezo.weizhonghuahua.support.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 功能描述：系统下载完成广播，把下载 id 交给监听者
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    private final OnDownloadCompleteListener mListener;

    public DownloadCompleteReceiver(OnDownloadCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // When the extra is missing, -1 is passed on, so listeners should compare the id with
            // the one they enqueued.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (mListener != null) {
                mListener.onDownloadComplete(downloadId);
            }
        }
    }

    /**
     * 下载完成回调
     */
    public interface OnDownloadCompleteListener {
        void onDownloadComplete(long downloadId);
    }
}
