/*
 * Submits a real name and an ID card number as a POST to the ID card endpoint. The reply then goes
 * through BaseHttp's success or fail, which skip the listener once the activity is finishing.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 身份认证
 */
public class AuthPost extends BaseHttp {

    private static final String REAL_NAME = "realse_name";//真实姓名
    private static final String ID_CARD = "id_card";//身份证号

    public AuthPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.SAVE_ID_CARD, activity, params, new OkHttpUtil.HttpCallBack() {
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

    public void setParam(String realName, String cardNo) {
        // Resets the map so each submission carries exactly these two fields. Call this before
        // doRequest.
        params.clear();
        params.put(REAL_NAME, realName);
        params.put(ID_CARD, cardNo);
    }

}
