/*
 * Tests that a simulated push notification broadcast leads to exactly one EventPushMessage on
 * EventBus, and that the setJpushTag preference is set by a tag result but not by an alias result.
 * It also checks that OkHttpUtil hands an HTTP 404 to the callback without any dialog. A refused
 * connection reaches the callback with a message naming the port, and shows a network tip on the
 * WebActivity on top rather than on the login screen beneath it.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.TextView;

import com.mivezo.jpushlibrary.TagAliasUtils;
import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;
import com.mivezo.weizhonghuahua.support.event.EventPushMessage;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.SpUtil;
import com.mivezo.weizhonghuahua.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 19: push notifications and tag results; job 20: no network; OkHttpUtil's error paths. */
public class PushNetworkTest extends AppTest {
    @Test
    public void notificationPostsEventAndTagResultIsRecorded() throws Exception {
        Activity app = startApp();
        Pushes pushes = new Pushes();
        // Registered before the broadcast and unregistered after idle, so Pushes counts only the
        // events posted while this one push is handled.
        EventBus.getDefault().register(pushes);
        // Package and category are both the app's package, the form the receiver's Javadoc gives
        // for a simulated push; the "notify_arrived" type routes it to onNotifyMessageArrived.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("type", "notify_arrived").putExtra("content", "hi"));
        idle(0);
        EventBus.getDefault().unregister(pushes);
        assertEquals(1, pushes.count);

        // The preferences are reached through reflection on SpUtil's mSharedPreferences field, so
        // the test can clear and read the flag directly.
        Field field = SpUtil.class.getDeclaredField("mSharedPreferences");
        field.setAccessible(true);
        SharedPreferences sp = (SharedPreferences) field.get(SpUtil.getInstance());
        // Cleared first so that a flag left by an earlier test cannot make the final assertion
        // pass.
        sp.edit().remove("setJpushTag").commit();
        TagAliasUtils.getInstance(app).setAlias("13700000000");
        idle(0);
        // An alias result alone must leave the flag unset; it turns true only after the tag result
        // below.
        assertFalse(sp.getBoolean("setJpushTag", false));
        TagAliasUtils.getInstance(app).setTags(Collections.singleton("vip"));
        idle(0);
        assertTrue(sp.getBoolean("setJpushTag", false));
    }

    @Test
    public void failedRequestsReportAndNoNetworkTipOnTopScreen() throws Exception {
        Activity login = startApp();
        click(login, R.id.tvAgreement);
        WebActivity web = next(login, WebActivity.class);
        List<String> results = new ArrayList<>();
        OkHttpUtil.HttpCallBack callBack = new OkHttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                results.add("success");
            }

            @Override
            public void onFailure(String errorMsg) {
                results.add(errorMsg);
            }
        };
        // The callback receives exactly "HTTP 404", and no dialog is shown for an HTTP error.
        OkHttpUtil.getInstance().addRequestGet(web, server.url() + "none", 0, null, callBack);
        settle();
        assertEquals("[HTTP 404]", results.toString());
        assertNull(ShadowDialog.getLatestDialog());

        int port;
        // Port 0 binds a free loopback port; the socket closes at the end of the try block, so the
        // POST below most likely meets a refused connection rather than an HTTP reply.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        OkHttpUtil.getInstance().addRequestPost(web, "http://127.0.0.1:" + port + "/", 0, null, callBack);
        settle();
        assertEquals(2, results.size());
        assertTrue(results.get(1).contains(String.valueOf(port)));
        // No dialog may be attached to the login screen underneath the web page.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(((BaseDialog) dialog).mContext != login);
        }
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((BaseDialog) tip).mContext == web && tip.isShowing());
        assertEquals("请检查网络和App网络权限，或者稍后再试", ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());
        // Confirm starts the system's application-details settings screen, read back as the next
        // activity started from web.
        click(tip.findViewById(R.id.tvConfirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
    }

    /** Counts the push events posted. */
    public static class Pushes {
        int count;

        @Subscribe
        public void onPush(EventPushMessage event) {
            count++;
        }
    }
}
