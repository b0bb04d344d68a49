/*
 * Compresses an image with the Luban library and repeats the compression on its output until the
 * file is under a size in KB, then reports the final file or the error through CompressListener.
 * compressPic starts one pass; its success callback either hands the file on or calls
 * lubanCompress, which measures the output and either starts another pass on that file or
 * finishes. The shared instance holds no state, so one object serves every call.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivezo.weizhonghuahua.support.base.BaseApplication;

import java.io.File;
import java.math.BigDecimal;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能描述：图片压缩，直到小于指定大小（KB）
 */
public class CompressUtil {

    private static CompressUtil compressUtil;

    /**
     * Lazily creates the shared instance, checking again inside the lock so two threads cannot
     * both construct it.
     */
    public static CompressUtil getInstance() {
        if (compressUtil == null) {
            synchronized (CompressUtil.class) {
                if (compressUtil == null) {
                    compressUtil = new CompressUtil();
                }
            }
        }
        return compressUtil;
    }

    public void compressPic(final Context context, final String path, final CompressListener listener, final int size) {
        Luban.with(context)
                .load(path)                                   //传入要压缩的图片
                .ignoreBy(size)
                .setTargetDir(StorageUtil.getInstance().initExPrivateImageDir(BaseApplication.getInstance())) // 缓存压缩图片路径
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files, matched case-insensitively, are excluded from
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                               //设置忽略压缩的规则
                .setCompressListener(new OnCompressListener() {     //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Output still at or above size KB is compressed again until it is
                        // smaller; output a pass did not shrink (e.g. a GIF passed through) is
                        // handed on as it is.
                        if (file.length() >= new File(path).length()) {
                            listener.onSuccess(file);
                        } else {
                            lubanCompress(file, context, listener, size);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }
                }).launch();    //启动压缩
    }

    private void lubanCompress(File file, Context context, CompressListener listener, int size) {
        // Dividing by 1024 always terminates exactly, so 307200 bytes gives 300 KB; with size 300
        // that is not below the limit and triggers another pass, while with size 400 it finishes.
        BigDecimal fileSize = new BigDecimal(file.length()).divide(new BigDecimal(1024));
        if (fileSize.doubleValue() >= size) {
            compressPic(context, file.getAbsolutePath(), listener, size);
        } else {
            listener.onSuccess(file);
        }
    }

    public interface CompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

}
