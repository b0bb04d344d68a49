// Stand-in for Luban 1.x (top.zibin.luban.OnCompressListener), written from its callers (CompressUtil).
package top.zibin.luban;

import java.io.File;

/**
 * 压缩回调，都在主线程
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
