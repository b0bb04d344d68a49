// Stand-in for the JPush Android SDK (cn.jpush.android.api.NotificationMessage): no vendor code copied
// or recalled; written from our callers (MyPushMessageReceiver).
package cn.jpush.android.api;

/**
 * 通知消息
 */
public class NotificationMessage {

    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
