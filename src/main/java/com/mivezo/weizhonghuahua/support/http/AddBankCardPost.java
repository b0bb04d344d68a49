/*
 * Posts a new bank card, made up of bank name, card number and phone, to the add-card endpoint.
 * The raw reply goes to BaseHttp's success or fail. setParam must be called before doRequest,
 * because the request sends whatever params holds at that moment.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 添加银行卡
 */
public class AddBankCardPost extends BaseHttp {

    /**
     * These are the form field names the server reads. Renaming them changes the request.
     */
    private static final String BANK_CARD_TYPE = "bank_name";//卡所属银行
    private static final String BANK_CARD_NO = "bank_card";//卡号
    private static final String PHONE = "bank_phone";//手机号

    public AddBankCardPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.ADD_BANK_CARD, activity, params, new OkHttpUtil.HttpCallBack() {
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

    public void setParam(String type, String cardNo, String phone) {
        // Clearing first keeps keys from an earlier call out of the next request.
        params.clear();
        params.put(BANK_CARD_TYPE, type);
        params.put(BANK_CARD_NO, cardNo);
        params.put(PHONE, phone);
    }
}
