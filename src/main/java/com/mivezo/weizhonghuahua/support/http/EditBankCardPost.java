/*
 * Posts changes to an existing bank card: its id plus the new bank name, card number and phone.
 * The reply goes through BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 编辑银行卡
 */
public class EditBankCardPost extends BaseHttp {

    /**
     * Apart from the id, these keys match the ones used when adding a card. The name argument of
     * setParam goes under bank_name.
     */
    private static final String ID = "id";//编辑银行卡时的ID
    private static final String BANK_CARD_TYPE = "bank_name";//卡所属银行
    private static final String BANK_CARD_NO = "bank_card";//卡号
    private static final String PHONE = "bank_phone";//手机号

    public EditBankCardPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.EDIT_BANK_CARD, activity, params, new OkHttpUtil.HttpCallBack() {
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
    public void setParam(String id, String name, String cardNo, String phone) {
        // All four entries are rewritten after clearing, so nothing carries over from an earlier
        // edit. Call this before doRequest.
        params.clear();
        params.put(ID, id);
        params.put(BANK_CARD_TYPE, name);
        params.put(BANK_CARD_NO, cardNo);
        params.put(PHONE, phone);
    }

}
