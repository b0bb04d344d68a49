/*
 * Requests the verification code for binding a bank card: setParams stores the card id under the
 * key "id" in the inherited params map, and doRequest posts it to WebApi.SEND_BIND_CARD_CODE,
 * passing the reply text to success or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 发送绑卡验证码接口
 */

public class SendBindCardCodePost extends BaseHttp {

    // 银行卡id
    private static final String CARD_ID = "id";

    public SendBindCardCodePost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParams(String cardId) {
        // Clearing first means only the id key goes out, so call this before each doRequest with
        // the card wanted.
        params.clear();
        params.put(CARD_ID, cardId);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.SEND_BIND_CARD_CODE, activity, params, new OkHttpUtil.HttpCallBack() {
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
