/*
 * Tests MainActivity's shell: the bottom tabs kept in step with the pager and the tab event, and
 * the press-back-twice exit to the home screen. It also covers the VIP tip shown on restart and
 * checks that the analytics work on pause and resume throws on no thread. Lifecycle callbacks are
 * driven through Instrumentation on the live activity rather than by rebuilding it.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.dialog.HomeTipDialog;
import com.mivezo.weizhonghuahua.support.event.EventBuyVipSuccess;
import com.mivezo.weizhonghuahua.support.event.EventSelectTab;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Job 3: the main screen's tabs, back-to-home and VIP tip; job 21: the analytics hooks run. */
public class MainTest extends AppTest {
    @Test
    public void tabsBackTwiceAndVipTip() throws Exception {
        MainActivity main = login(newPhone());
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        BottomNavigationView nav = main.findViewById(R.id.navView);
        click(nav.findViewById(R.id.tvMenu3));
        // The third menu item maps to pager page 2.
        assertEquals(2, pager.getCurrentItem());
        EventBus.getDefault().post(new EventSelectTab(1));
        // A posted EventSelectTab moves the pager and also marks the matching menu item.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.tvMenu2, nav.getSelectedItemId());
        settle();

        main.onBackPressed();
        assertEquals("再按一次返回桌面", lastToast());
        Thread.sleep(2100); // the window is measured by the wall clock
        // Coming more than the exit window after the first press, this press only opens the window
        // again, so nothing is launched.
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A press within the window sends an intent to the home category.
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        EventBus.getDefault().post(new EventBuyVipSuccess());
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        // The tip appears on restart once a VIP purchase event has been posted.
        ins.callActivityOnRestart(main);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof HomeTipDialog && tip.isShowing());
        click(tip.findViewById(R.id.btnOk));
        // After OK, another restart must leave that dialog closed.
        ins.callActivityOnRestart(main);
        assertFalse(tip.isShowing());
    }

    @Test
    public void analyticsHooksRunWithoutError() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler collects uncaught errors from any thread, including background
        // analytics work.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try {
            MainActivity main = login(newPhone());
            Instrumentation ins = InstrumentationRegistry.getInstrumentation();
            ins.callActivityOnPause(main);
            ins.callActivityOnResume(main);
            FutureTask<Void> drained = new FutureTask<>(() -> null);
            // The serial executor runs tasks one after another, so this empty task completing
            // means every task queued before it has run; the wait is capped at ten seconds.
            AsyncTask.SERIAL_EXECUTOR.execute(drained);
            drained.get(10, TimeUnit.SECONDS);
            settle();
            assertEquals("[]", errors.toString());
        } finally {
            // The previous handler is restored even when the test fails, so later tests keep the
            // normal behaviour.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

}
