/*
 * Fetches the home screen VIP address with a GET that sends no parameters. The raw JSON goes to
 * the listener through BaseHttp, which drops it if the activity is finishing.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 获取首页VIP地址
 */
public class GetVipUrlGet extends BaseHttp {

    public GetVipUrlGet(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        // There is no setParam here, and null is passed in place of the params map.
        HttpManager.loadForGet(WebApi.HOME_VIP_URL, activity, null, new OkHttpUtil.HttpCallBack() {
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
