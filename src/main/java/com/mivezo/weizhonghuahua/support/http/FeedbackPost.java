/*
 * Posts the user's feedback text to the feedback endpoint and passes the raw reply through
 * BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 意见反馈
 */
public class FeedbackPost extends BaseHttp {

    //反馈内容
    private static final String CONTENT = "content";

    public FeedbackPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // Sends the map exactly as the last setParam call left it.
        HttpManager.loadForPost(WebApi.FEEDBACK, activity, params, new OkHttpUtil.HttpCallBack() {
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
    public void setParam(String content) {
        // Resets the map to just the content entry. A null content is still put, because HashMap
        // accepts null values.
        params.clear();
        params.put(CONTENT, content);
    }
}
