/*
 * Drives a third-party payment through one endpoint, WebApi.THIRD_PAY, with two ways to fill the
 * inherited params map before doRequest posts it: setSendSmsParam sends only the product id, while
 * setThirdPayParam adds the code and order number. The reply text goes to success and the error
 * text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 第三方支付接口
 */

public class ThirdPayPost extends BaseHttp {
    // product_id
    private static final String ID = "product_id";
    // 验证码
    private static final String CODE = "code";
    // 订单号
    private static final String ORDER_NO = "order_no";

    public ThirdPayPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setSendSmsParam(String productId) {
        // Clearing first means an SMS-only request carries no code or order_no left from an
        // earlier pay call.
        params.clear();
        params.put(ID, productId);
    }

    public void setThirdPayParam(String productId, String code, String orderNo) {
        params.clear();
        params.put(ID, productId);
        params.put(CODE, code);
        params.put(ORDER_NO, orderNo);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.THIRD_PAY, activity, params, new OkHttpUtil.HttpCallBack() {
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
