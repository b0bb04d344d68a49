/*
 * Requests the user's bank-card list by GET from WebApi.MY_BANK_CARD_LIST, passing the reply text
 * to the inherited success or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 我的银行卡列表接口
 */

public class MyBankCardListGet extends BaseHttp {
    public MyBankCardListGet(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    @Override
    public void doRequest() {
        // A null map is passed rather than params, so nothing set on the inherited map is sent
        // with this request.
        HttpManager.loadForGet(WebApi.MY_BANK_CARD_LIST, activity, null, new OkHttpUtil.HttpCallBack() {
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
