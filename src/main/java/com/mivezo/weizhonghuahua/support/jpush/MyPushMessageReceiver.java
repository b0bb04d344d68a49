/*
 * Receives JPush callbacks through the PushMessageReceiver base class and turns two of them into
 * app-side signals. When a notification arrives it logs the message and posts an EventPushMessage
 * on the default EventBus. When a tag operation reports back it stores true under the key
 * "setJpushTag" through SpUtil. The dismiss and opened callbacks only delegate to the base class.
 */
package com.mivezo.weizhonghuahua.support.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.mivezo.jpushlibrary.PushMessageReceiver;
import com.mivezo.weizhonghuahua.support.event.EventPushMessage;
import com.mivezo.weizhonghuahua.support.utils.DebugLog;
import com.mivezo.weizhonghuahua.support.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class MyPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        DebugLog.e("[onMessage] " + notificationMessage);
        String message = notificationMessage.notificationContent;
        String extra = notificationMessage.notificationExtras;
        try {
            // The posted event carries no data, so subscribers learn only that a notification
            // arrived. Any exception thrown while posting is caught and printed so it does not
            // escape the receiver callback.
            EventBus.getDefault().post(new EventPushMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // The flag is written whatever result jPushMessage reports, since the message is not
        // inspected here.
        SpUtil.getInstance().put("setJpushTag", true);
    }

}
