/*
 * Fetches the bank card list with a GET that sends no parameters, and hands the raw JSON reply to
 * the listener through BaseHttp.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 获取银行卡列表
 */
public class BankCardListGet extends BaseHttp {

    public BankCardListGet(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // There is no setParam here, so null is passed and the inherited params map plays no part
        // in the request.
        HttpManager.loadForGet(WebApi.BANK_CARD_LIST, activity, null, new OkHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String success) {
                success(success);
            }

            @Override
            public void onFailure(String error) {
                fail(error);
            }
        });
    }

}
