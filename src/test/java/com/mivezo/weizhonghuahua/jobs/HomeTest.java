/*
 * Drives the home tab through the Robolectric harness inherited from AppTest and checks the
 * results against the fake server that all the job tests share. Each test logs in a phone number,
 * finds the HomeFragment's view with the home helper, then acts on widgets. It reads back texts,
 * the UserUtil singleton, started intents and shown dialogs. Intents are popped one at a time with
 * getNextStartedActivity, so each check sees only the activity the last action started.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.dialog.UpdateDialog;
import com.mivezo.weizhonghuahua.support.response.UserInfoResponse;
import com.mivezo.weizhonghuahua.support.utils.DownloadManagerUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.X5WebView;
import com.mivezo.weizhonghuahua.ui.apply.GetLimitActivity;
import com.mivezo.weizhonghuahua.ui.auth.AuthActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;
import com.mivezo.weizhonghuahua.ui.home.HomeFragment;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Job 4: the home page's loan form, news, Apply by state, update download and the VIP page. */
public class HomeTest extends AppTest {
    @Test
    public void loanFormNewsAndApplyByState() {
        MainActivity main = login(newPhone());
        View home = home(main);
        TextView interest = home.findViewById(R.id.tvRepaymentInterest);
        // Before the slider or the term is touched, the form shows its initial reference interest;
        // the asserted texts are exact, including the full-width colon.
        assertEquals("参考利息：900元", interest.getText().toString());
        // 5000..50000: the middle is 27500.
        ((QMUISlider) home.findViewById(R.id.seekBar)).setCurrentProgress(50);
        RecyclerView terms = home.findViewById(R.id.rvLoanTerm);
        // Adapter position 2 of the term list is the 12-month term, as the getTerm check below
        // shows; the view holder exists only because the list has been laid out.
        terms.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("27500", ((TextView) home.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("参考利息：3300元", interest.getText().toString());
        // Amount and term are also stored in the UserUtil singleton, not only shown on screen.
        assertEquals(27500, UserUtil.getInstance().getLimit());
        assertEquals(12, UserUtil.getInstance().getTerm());
        // getRealCount counts the news items themselves, not the extra copies a looping banner
        // adds.
        assertEquals(10, ((Banner) home.findViewById(R.id.message)).getRealCount());

        // Each user-info state is paired by index with the screen Apply must open: the empty state
        // leads to AuthActivity, is_realse alone to AddBankCardActivity, and is_realse with a card
        // contract id to GetLimitActivity.
        String[] states = {"{}", "{is_realse:'1'}", "{is_realse:'1',bank_card:{card_contract_id:'C1'}}"};
        Class<?>[] screens = {AuthActivity.class, AddBankCardActivity.class, GetLimitActivity.class};
        for (int i = 0; i < 3; i++) {
            // Round 0 parses nothing and uses the fresh login's own user info, which must send
            // Apply to AuthActivity.
            if (i > 0) UserUtil.getInstance().setUserInfo(JSON.parseObject(states[i], UserInfoResponse.DataBean.class));
            click(home.findViewById(R.id.btnApply));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newerServerVersionDownloadsAndInstalls() {
        MainActivity main = login(newPhone());
        // The server reports a newer version than the installed one, so login itself brings up the
        // update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        click(update.findViewById(R.id.tvConfirm));
        // Confirming enqueues the APK download on the app's DownloadManager; its shadow records
        // requests in order, so index 0 is that download.
        DownloadManager.Request request = ((ShadowDownloadManager) Shadow.extract(
                DownloadManagerUtil.getInstance(main).getDownloadManager())).getRequest(0);
        ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
        assertEquals(server.url() + "files/app.apk", download.getUri().toString());

        // Completion is simulated: the request is marked successful and the platform's completion
        // broadcast is sent with download id 0; idle(0) then runs the receiver so it can start the
        // installer.
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle(0);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void vipUserGetsTheVipPage() {
        // 13900000000 is the account the fake server treats as a VIP.
        View home = home(login("13900000000"));
        // For a VIP the native loan form's scroll view is hidden and a web page takes its place.
        assertEquals(View.GONE, home.findViewById(R.id.scrollView).getVisibility());
        X5WebView web = home.findViewById(R.id.webView);
        // The X5 wrapper's getView gives the platform WebView, whose shadow records the last URL
        // it loaded.
        assertEquals(server.url() + "index/home/vip_rights",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void updateOfferedOnlyForNewerServerVersion() {
        // Editing the installed package's versionName through the shadow package manager changes
        // the local version that the update check reads.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        String[] local = {"1.0.5", "1.0.10", "1.0.3"};
        for (int i = 0; i < 3; i++) {
            info.versionName = local[i];
            // Only the first round logs in; later rounds start the app again on the kept login, so
            // the check runs once per version.
            if (i == 0) login(newPhone()); else startApp();
            // Only 1.0.3 must get the dialog and 1.0.10 must not, which needs a part-by-part
            // numeric comparison, since as plain strings 1.0.10 sorts before 1.0.5; the version is
            // the failure message.
            assertEquals(local[i], i == 2, ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        }
    }

    /**
     * Returns the view of the first HomeFragment attached to MainActivity; get throws
     * NoSuchElementException if none is attached.
     */
    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }
}
