/*
 * Fetches the current user's profile by POST to WebApi.GET_USER_INFO with no fields. On success it
 * parses the reply into UserInfoResponse and, when the code equals Constants.REQUEST_SUCCESS_CODE,
 * stores its data in the UserUtil singleton before calling success; errors go to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.alibaba.fastjson.JSON;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.response.UserInfoResponse;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 获取用户信息接口
 */

public class UserInfoPost extends BaseHttp {

    public UserInfoPost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.GET_USER_INFO, activity, null, new OkHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                UserInfoResponse response = JSON.parseObject(data, UserInfoResponse.class);
                // The data is cached only for the success code; for any other code nothing is
                // stored, but the listener still gets the raw text through success.
                if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                    UserUtil.getInstance().setUserInfo(response.getData());
                }
                success(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                fail(errorMsg);
            }
        });
    }
}
