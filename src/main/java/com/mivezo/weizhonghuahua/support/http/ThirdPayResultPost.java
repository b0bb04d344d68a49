/*
 * Queries the outcome of a third-party payment: setParam stores the order number in the inherited
 * params map, and doRequest posts it to WebApi.THIRD_PAY_RESULT, passing the reply text to success
 * or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 第三方支付结果接口
 */

public class ThirdPayResultPost extends BaseHttp {
    // 订单号
    private static final String ORDER_NO = "order_no";

    public ThirdPayResultPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParam(String orderNo) {
        // Clearing leaves order_no as the only key, so one instance can poll several orders in
        // turn.
        params.clear();
        params.put(ORDER_NO, orderNo);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.THIRD_PAY_RESULT, activity, params, new OkHttpUtil.HttpCallBack() {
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
