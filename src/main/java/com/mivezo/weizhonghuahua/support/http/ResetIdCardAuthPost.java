/*
 * Asks the server to reset the ID-card verification by a POST to WebApi.RESET_ID_CARD_AUTH with no
 * fields, passing the reply text to the inherited success or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 重置身份证接口
 */

public class ResetIdCardAuthPost extends BaseHttp {

    public ResetIdCardAuthPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    @Override
    public void doRequest() {
        // A null map is sent instead of params, so no setter is needed before doRequest.
        HttpManager.loadForPost(WebApi.RESET_ID_CARD_AUTH, activity, null, new OkHttpUtil.HttpCallBack() {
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
