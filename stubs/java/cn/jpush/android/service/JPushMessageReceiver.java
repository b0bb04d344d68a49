// Stand-in for the JPush Android SDK (cn.jpush.android.service.JPushMessageReceiver): no vendor code
// copied or recalled; written from our callers (PushMessageReceiver, MyPushMessageReceiver).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * 推送广播接收基类。收 action "cn.jpush.android.intent.RECEIVE_MESSAGE" 的广播，按 extra "type" 分发：
 * <ul>
 * <li>"tag" / "alias"：别名、标签操作结果，extras "sequence" (int)、"errorCode" (int)、
 * "alias" (String)、"tags" (ArrayList&lt;String&gt;)，调 onTagOperatorResult / onAliasOperatorResult；</li>
 * <li>"notify_arrived" / "notify_opened" / "notify_dismiss"：通知到达、点开、清除，extras
 * "content" (String)、"extras" (String，JSON 文本)，调 onNotifyMessageArrived / onNotifyMessageOpened /
 * onNotifyMessageDismiss。</li>
 * </ul>
 * 模拟一条推送：sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
 * .setPackage(包名).addCategory(包名).putExtra("type", "notify_arrived").putExtra("content", ...)
 * .putExtra("extras", ...))。
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * This stub dispatches on a plain "type" extra that any broadcast to the app can set, so a
     * test can reach these callbacks; in the JPush SDK, the receiver is fed by the SDK itself.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("tag".equals(type) || "alias".equals(type)) {
            ArrayList<String> tags = intent.getStringArrayListExtra("tags");
            // A missing errorCode reads as 0, which is success.
            JPushMessage message = new JPushMessage(intent.getIntExtra("sequence", 0),
                    intent.getIntExtra("errorCode", 0), intent.getStringExtra("alias"),
                    tags == null ? null : new LinkedHashSet<>(tags));
            if ("tag".equals(type)) {
                onTagOperatorResult(context, message);
            } else {
                onAliasOperatorResult(context, message);
            }
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationContent = intent.getStringExtra("content");
        message.notificationExtras = intent.getStringExtra("extras");
        if ("notify_arrived".equals(type)) {
            onNotifyMessageArrived(context, message);
        } else if ("notify_opened".equals(type)) {
            onNotifyMessageOpened(context, message);
        } else if ("notify_dismiss".equals(type)) {
            onNotifyMessageDismiss(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }
}
