/*
 * Fetches one page of the exclusive-product list with a GET to WebApi.MEMBER_PRODUCT_LIST, using
 * the page and size held in the inherited params map. setParams must be called before doRequest;
 * the callback hands the reply text to success and an error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

/**
 * @desc: 专享产品列表接口
 */

public class MemberProductListGet extends BaseHttp {

    // page
    private static final String PAGE = "page";
    // size
    private static final String SIZE = "size";

    public MemberProductListGet(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParams(int page, int size) {
        params.clear();
        // Numbers go as decimal strings, e.g. page 2 and size 10 become "2" and "10"; no range
        // check is made here.
        params.put(PAGE, String.valueOf(page));
        params.put(SIZE, String.valueOf(size));
    }

    @Override
    public void doRequest() {
        HttpManager.loadForGet(WebApi.MEMBER_PRODUCT_LIST, activity, params, new OkHttpUtil.HttpCallBack() {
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
