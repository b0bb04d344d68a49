/*
 * Posts an order for an object identified by a type and an id to the create-order endpoint, and
 * routes the reply through BaseHttp's success or fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * 创建订单(奖励金 购买VIP)
 */
public class CreateOrderPost extends BaseHttp {

    /**
     * Field names the server reads for the object's type and id. setParam fills both.
     */
    private static final String TYPE = "obj_type";
    private static final String ID = "obj_id";

    public CreateOrderPost(BaseActivity activity, OnRequestListener onRequestListener) {
        super(activity, onRequestListener);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPost(WebApi.CREATE_ORDER, activity, params, new OkHttpUtil.HttpCallBack() {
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
    public void setParam(String type, String id) {
        // Resets the map so each order request carries only the type and id from this call. It
        // must run before doRequest.
        params.clear();
        params.put(TYPE, type);
        params.put(ID, id);
    }
}
