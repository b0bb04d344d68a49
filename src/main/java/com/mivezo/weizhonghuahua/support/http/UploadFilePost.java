/*
 * Uploads one file: setParam puts the File into the inherited paramsObject map under "file", and
 * doRequest hands that map to HttpManager.loadForPostFile for WebApi.UPLOAD_FILE, passing the
 * reply text to success or the error text to fail.
 */
package com.mivezo.weizhonghuahua.support.http;

import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.manager.HttpManager;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;

import java.io.File;

/**
 * @desc: 文件上传接口
 */

public class UploadFilePost extends BaseHttp {

    // 文件*
    private static final String FILE = "file";

    public UploadFilePost(BaseActivity activity, OnRequestListener listener) {
        super(activity, listener);
    }

    public void setParam(File file) {
        // This uses paramsObject, not the string params map, since the value is a File; clearing
        // keeps just one file per request.
        paramsObject.clear();
        paramsObject.put(FILE, file);
    }

    @Override
    public void doRequest() {
        HttpManager.loadForPostFile(WebApi.UPLOAD_FILE, activity, paramsObject, new OkHttpUtil.HttpCallBack() {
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
