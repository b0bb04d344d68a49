/*
 * Sends a card id and a code to the bind-card endpoint with a GET, and routes the reply through
 * BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 绑定银行卡
 */
public class BindBankCardGet extends BaseHttp {

    private static final String ID = "id";//查询银行卡ID
    private static final String CODE = "code";//查询银行卡的CODE

    public BindBankCardGet(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // Unlike the other GET requests here, this one passes params. setParam must run first, or
        // the request goes out with whatever the map last held.
        HttpManager.loadForGet(WebApi.BIND_BANK_CARD, activity, params, new OkHttpUtil.HttpCallBack() {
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

    /**
     * 设置联网参数
     */
    public void setParam(String id, String code) {
        // Clearing keeps stale keys from an earlier call out of the request.
        params.clear();
        params.put(ID, id);
        params.put(CODE, code);
    }
}
