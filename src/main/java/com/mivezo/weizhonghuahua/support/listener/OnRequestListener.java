/*
 * Callback pair for a request: the response string on success, a message on failure.
 */
package com.mivezo.weizhonghuahua.support.listener;

/**
 * 请求回调
 */
public interface OnRequestListener {
    void onSuccess(String response);

    void onFail(String msg);
}
