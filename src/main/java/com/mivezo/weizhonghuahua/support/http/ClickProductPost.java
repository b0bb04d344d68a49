/*
 * Posts a product id to WebApi.PRODUCT_INC_UV to count a click on that product, and passes the raw
 * reply through BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 商品点击量+1
 */
public class ClickProductPost extends BaseHttp {

    /**
     * Field name the server reads the product id from.
     */
    private static final String ID = "id";//商品ID

    public ClickProductPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.PRODUCT_INC_UV, activity, params, new OkHttpUtil.HttpCallBack() {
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
     * 设置参数
     */
    public void setParam(String id) {
        // The map is reset so only this id is sent. Call this before each doRequest for a
        // different product.
        params.clear();
        params.put(ID, id);
    }
}
