/*
 * Loads the order list filtered by one status: setParam stores the status in the inherited params
 * map and doRequest posts it to WebApi.MY_ORDER_LIST, handing the reply text to success or the
 * error text to fail. Call setParam before doRequest.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 全部订单
 */

public class MyOrderPost extends BaseHttp {

    // 订单状态
    private static final String STATUS = "status";

    public MyOrderPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParam(String status) {
        // Clearing keeps only the status key, even if this instance was used before.
        params.clear();
        params.put(STATUS, status);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.MY_ORDER_LIST, activity, params, new OkHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                success(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                fail(errorMsg);
            }
        });
    }
}
