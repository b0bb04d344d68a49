/*
 * Sends a POST with no parameters to the delete-account endpoint, and routes the reply through
 * BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 删除账号
 */
public class DelAccountPost extends BaseHttp {

    public DelAccountPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // Null is passed for the parameters, so filling params on this object has no effect on the
        // request.
        HttpManager.loadForPost(WebApi.DEL_ACCOUNT, activity, null, new OkHttpUtil.HttpCallBack() {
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
