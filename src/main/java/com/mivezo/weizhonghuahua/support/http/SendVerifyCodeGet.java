/*
 * Asks for an SMS verification code for a phone number by GET to WebApi.SEND_SMS_CODE: setParams
 * puts the phone in the inherited params map, and doRequest sends it, passing the reply text to
 * success or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 短信验证码接口
 */

public class SendVerifyCodeGet extends BaseHttp {
    // 手机号*
    private static final String PHONE = "phone";

    public SendVerifyCodeGet(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParams(String phone) {
        // Clearing leaves phone as the only key, whatever an earlier call stored.
        params.clear();
        params.put(PHONE, phone);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForGet(WebApi.SEND_SMS_CODE, activity, params, new OkHttpUtil.HttpCallBack() {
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
