/*
 * Loads the home banner, scrolling news and VIP data from WebApi.INDEX_MOCK_DATA, and passes the
 * raw reply through BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 首页 轮播图 滚动新闻 VIP 数据
 */
public class HomeCarouseNewsGet extends BaseHttp {

    public HomeCarouseNewsGet(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // Despite the Get suffix, this request goes through loadForPost, with null parameters.
        HttpManager.loadForPost(WebApi.INDEX_MOCK_DATA, activity, null, new OkHttpUtil.HttpCallBack() {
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
