// Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService): no vendor code copied
// or recalled; written from our callers (PushService).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送常驻服务（空实现）
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
