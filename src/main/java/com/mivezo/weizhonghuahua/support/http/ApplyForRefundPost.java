/*
 * Posts a refund request carrying one images value to the refund endpoint, and passes the raw
 * reply through BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 申请退款
 */
public class ApplyForRefundPost extends BaseHttp {

    /**
     * Field name for the images value. Its format is whatever the caller passes to setParam.
     */
    private static final String IMAGES = "imgs";

    public ApplyForRefundPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.SAVE_APPLY_FOR_REFUND, activity, params, new OkHttpUtil.HttpCallBack() {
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
    public void setParam(String images) {
        // Replaces any earlier parameters, so the map holds only the images entry when doRequest
        // runs.
        params.clear();
        params.put(IMAGES, images);
    }
}
