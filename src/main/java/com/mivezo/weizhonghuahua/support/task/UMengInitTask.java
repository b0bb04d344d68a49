/*
 * Wraps UMConfigure.init in a task: the constructor's context goes to the base class, and
 * doInBackground initializes with it, while the pre- and post-execute hooks are empty.
 */
package com.mivezo.weizhonghuahua.support.task;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.mivezo.weizhonghuahua.support.base.BaseWeakAsyncTsk;

/**
 * 功能描述：友盟初始化任务
 */
public class UMengInitTask extends BaseWeakAsyncTsk<Void, Void, String, Context> {

    public UMengInitTask(Context context) {
        super(context);
    }

    @Override
    protected void onPreExecute(Context context) {
    }

    @Override
    protected String doInBackground(Context context, Void... params) {
        // Initializes as a phone device with a null third argument; the String result is always
        // null.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        return null;
    }

    @Override
    protected void onPostExecute(Context context, String result) {
    }
}
