// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface): no vendor code copied or
// recalled; written from our callers (BaseApplication, TagAliasOperatorHelper).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;

/**
 * 推送入口。别名、标签操作不联网：稍后在主线程以广播
 * "cn.jpush.android.intent.RECEIVE_MESSAGE"（本应用包名，类别为包名）回报结果，
 * extras 见 {@link cn.jpush.android.service.JPushMessageReceiver}，errorCode 恒为 0。
 */
public class JPushInterface {

    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty in this stub; the JPush SDK's init starts its push service.
     */
    public static void init(Context context) {
    }

    /**
     * No request is sent here: a success broadcast with errorCode 0 is posted on the main thread.
     * The JPush SDK reports alias and tag results from its server, and those can carry error
     * codes.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        reply(context, "alias", sequence, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        reply(context, "alias", sequence, null, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        reply(context, "tag", sequence, null, tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        reply(context, "tag", sequence, null, tags);
    }

    /**
     * 在主线程广播操作结果
     */
    private static void reply(final Context context, String type, int sequence, String alias, Set<String> tags) {
        final Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra("type", type)
                .putExtra("sequence", sequence)
                .putExtra("errorCode", 0)
                .putExtra("alias", alias);
        if (tags != null) {
            intent.putStringArrayListExtra("tags", new ArrayList<>(tags));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }
}
