/*
 * Sends the SMS-code login: setParam fills the inherited params map with phone, code and a null
 * uniqid, and doRequest posts that map to WebApi.LOGIN via HttpManager, passing the reply text to
 * success or the error text to fail. setParam must run first, as doRequest sends whatever params
 * holds.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 短信登录接口
 */

public class LoginPost extends BaseHttp {

    // 手机号*
    private static final String PHONE = "phone";
    // 验证码*
    private static final String CODE = "code";
    // uniqid
    private static final String UNIQID = "uniqid";

    public LoginPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParam(String phone, String code) {
        // Clearing first drops keys left by an earlier call on this instance.
        params.clear();
        params.put(PHONE, phone);
        params.put(CODE, code);
        params.put(UNIQID, null);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.LOGIN, activity, params, new OkHttpUtil.HttpCallBack() {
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
