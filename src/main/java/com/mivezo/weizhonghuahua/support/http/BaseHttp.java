/*
 * Base for the request classes. It holds the parameter map that subclasses fill in setParam and
 * send from doRequest. The subclasses' HttpManager callbacks feed replies into success or fail,
 * and these forward them to the listener only while the owning activity is still alive.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttp {

    /**
     * 联网参数
     */
    public Map<String, String> params = new HashMap<>();
    public Map<String, Object> paramsObject = new HashMap<>();

    public BaseActivity activity;
    public OnRequestListener onRequestListener;

    public BaseHttp(BaseActivity activity, OnRequestListener onRequestListener) {
        this.activity = activity;
        this.onRequestListener = onRequestListener;
    }

    /**
     * 请求网络的方法，子类重写
     */
    public abstract void doRequest();

    /**
     * 请求数据成功的统一处理
     */
    public void success(String json) {
        // A null or finishing activity drops the result, so no listener touches a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (onRequestListener != null) {
            onRequestListener.onSuccess(json);
        }
    }

    /**
     * 请求数据出错的统一处理
     */
    public void fail(String err) {
        // Errors get the same guard as success.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (onRequestListener != null) {
            onRequestListener.onFail(err);
        }
    }

}
