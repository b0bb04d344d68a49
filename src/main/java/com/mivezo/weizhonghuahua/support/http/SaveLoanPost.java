/*
 * Places a loan order: setParam writes amount, term, bank card id, interest and purpose into the
 * inherited params map as strings, and doRequest posts the map to WebApi.SAVE_LOAN, then passes
 * the reply text to success or the error text to fail. setParam must run before doRequest, since
 * the request sends the map as it stands.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 下单接口
 */

public class SaveLoanPost extends BaseHttp {

    // 信用额度
    private static final String CREDIT_AMT = "credit_amt";
    // 信用期限
    private static final String TERM = "term";
    // 银行卡id
    private static final String BANK_CARD_ID = "bank_card_id";
    // 利息
    private static final String INTEREST = "interest";
    // 借款用途
    private static final String USE_WAY = "use_way";

    public SaveLoanPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParam(int creditAmt, int term, String bankCardId, String interest, String useWay) {
        params.clear();
        // Amount and term are ints turned into decimal strings, e.g. 5000 and 30 become "5000" and
        // "30"; interest is passed through as given.
        params.put(CREDIT_AMT, String.valueOf(creditAmt));
        params.put(TERM, String.valueOf(term));
        params.put(BANK_CARD_ID, bankCardId);
        params.put(INTEREST, interest);
        params.put(USE_WAY, useWay);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.SAVE_LOAN, activity, params, new OkHttpUtil.HttpCallBack() {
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
