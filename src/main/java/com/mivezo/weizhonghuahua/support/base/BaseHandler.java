/*
 * Handler that holds its target only weakly and skips handle once the target has been collected,
 * so queued messages do not keep the target alive.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用WeakReference持有目标对象的Handler,目标被回收后不再处理消息
 */
public abstract class BaseHandler<T> extends Handler {

    private WeakReference<T> mWeakReference;

    public BaseHandler(T target) {
        mWeakReference = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // handle receives only the message; subclasses reach the target through getWeakReference.
        if (mWeakReference.get() != null) {
            handle(msg);
        }
    }

    public WeakReference<T> getWeakReference() {
        return mWeakReference;
    }

    public abstract void handle(Message msg);
}
