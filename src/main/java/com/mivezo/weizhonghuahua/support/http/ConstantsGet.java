/*
 * Fetches the server's constants table with a GET that sends no parameters. It caches the table in
 * ConstantsUtil when the reply code matches Constants.REQUEST_SUCCESS_CODE, then passes the raw
 * JSON to the listener.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.alibaba.fastjson.JSON;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.response.ConstantsResponse;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.ConstantsUtil;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 获取常量表
 */
public class ConstantsGet extends BaseHttp {

    public ConstantsGet(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForGet(WebApi.CONSTANTS, activity, null, new OkHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String success) {
                ConstantsResponse constantsResponse = JSON.parseObject(success, ConstantsResponse.class);
                // Only the success code replaces the cached constants. Any other code skips
                // setConstants entirely.
                if (constantsResponse.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                    //保存常量表
                     ConstantsUtil.getInstance().setConstants(constantsResponse.getData());
                }
                // Caching happens before success() runs, so the table is stored even when the
                // activity is finishing and the listener is skipped.
                success(success);
            }

            @Override
            public void onFailure(String error) {
                fail(error);
            }
        });
    }
}
