/*
 * Runs the main screen: a bottom navigation bar and a three-page ViewPager2 holding the home,
 * order and mine fragments, kept in step by index. The menu is built from three parallel arrays
 * (titles, ids, icons) whose slot i is menu order i, which is also page i of the fragment list.
 * Swiping is off, so pages change only through the bar or an EventSelectTab event. The activity
 * also installs an APK when a DownloadManager download completes, sends the user to the launcher
 * on a quick second back press, and shows a tip dialog on restart after an EventBuyVipSuccess
 * event.
 */
package com.mivezo.weizhonghuahua.ui.main;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.QnvipFragmentPagerAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.dialog.HomeTipDialog;
import com.mivezo.weizhonghuahua.support.event.EventBuyVipSuccess;
import com.mivezo.weizhonghuahua.support.event.EventSelectTab;
import com.mivezo.weizhonghuahua.support.receiver.DownloadCompleteReceiver;
import com.mivezo.weizhonghuahua.support.task.UMengInitTask;
import com.mivezo.weizhonghuahua.support.utils.DensityUtil;
import com.mivezo.weizhonghuahua.support.utils.DownloadManagerUtil;
import com.mivezo.weizhonghuahua.support.utils.FileUtil;
import com.mivezo.weizhonghuahua.ui.home.HomeFragment;
import com.mivezo.weizhonghuahua.ui.mine.MineFragment;
import com.mivezo.weizhonghuahua.ui.order.OrderFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.navView)
    BottomNavigationView navView;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always gets the toast.
     */
    private long time = 0;

    private List<Fragment> fragmentList;
    /**
     * getIds, getRes and getTitles fill these lazily. Each holds three entries, and index i in all
     * three describes the same tab.
     */
    private int[] ids;
    private int[] res;
    private String[] titles;
    private DownloadCompleteReceiver mReceiver;

    private QnvipFragmentPagerAdapter adapter;

    private HomeTipDialog homeTipDialog;
    /**
     * Set by EventBuyVipSuccess and cleared in onRestart, so one event shows the tip dialog at
     * most once, on the next restart.
     */
    private boolean isShowHomeTip;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();

        // A null tint list stops the bar recolouring icons, so the selector drawables keep their
        // own checked and unchecked colours.
        navView.setItemIconTintList(null);

        // Each item gets order i. The selection listener reads that order back as the page index.
        for (int i = 0; i < getTitles().length; i++) {
            navView.getMenu().add(Menu.NONE, getIds()[i], i, getTitles()[i])
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            navView.getMenu().getItem(i).setIcon(getRes()[i]);
        }
        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        navView.setItemIconSize(DensityUtil.dp2px(20f, this));
        navView.setItemRippleColor(null);

        // 通过底部tab选择页面
        navView.setOnNavigationItemSelectedListener(item -> {
            item.setChecked(true);
            // The order is the position given when the item was added, so tab 0 opens page 0, and
            // so on.
            int order = item.getOrder();
            viewPager.setCurrentItem(order, false);
            return true;
        });

        // This order must match the titles, ids and icons arrays, or a tab will open the wrong
        // page.
        getFragmentList().add(HomeFragment.newInstance());
        getFragmentList().add(OrderFragment.newInstance(true));
        getFragmentList().add(MineFragment.newInstance());

        adapter = new QnvipFragmentPagerAdapter(this, getFragmentList());

        viewPager.setAdapter(adapter);
        // One page is kept alive on each side of the current one. The view cache on the inner
        // RecyclerView below holds up to three page views, which covers all three pages.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(3);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRequest() {
        super.initRequest();
    }

    @Override
    public void initListener() {
        super.initListener();
        new UMengInitTask(this).execute();

        // When a download completes, the downloaded APK file is looked up by its id, and the
        // content Uri for that same id is then passed to the installer. If the DownloadManager is
        // null, a toast is shown and nothing is installed.
        mReceiver = new DownloadCompleteReceiver(completeDownloadId -> {
            File apkFile = DownloadManagerUtil.getInstance(this).queryDownloadedApk(completeDownloadId);
            if (DownloadManagerUtil.getInstance(this).getDownloadManager() == null) {
                showToast(getString(R.string.mian_activity_download_fail));
                return;
            }
            Uri uri = DownloadManagerUtil.getInstance(this).getDownloadManager().getUriForDownloadedFile(completeDownloadId);
            FileUtil.installApp(this, apkFile, uri);
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initListener.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();

        // For example, a press at 10000 ms with time 0 shows the toast and sets time to 10000. A
        // second press at 11500 ms (gap 1500) opens home. A gap of exactly 2000 also opens home,
        // because the check is strictly greater.
        if (secondTime - time > 2000) {
            showToast(getString(R.string.mian_activity_return_home));
            time = secondTime;
        } else {
            // Starts the launcher in a new task instead of finishing, so this activity stays in
            // the background.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        if (event instanceof EventSelectTab) {
            EventSelectTab eventSelectTab = (EventSelectTab) event;
            // The index is used both as the page and as a key into getIds, so it must be 0 to 2.
            // Any other value throws ArrayIndexOutOfBoundsException.
            viewPager.setCurrentItem(eventSelectTab.getIndex(), false);
            navView.setSelectedItemId(getIds()[eventSelectTab.getIndex()]);
        }

        if (event instanceof EventBuyVipSuccess) {
            isShowHomeTip = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (isShowHomeTip) {
            isShowHomeTip = false;

            showHomeTip();
        }
    }

    private void showHomeTip() {
        if (homeTipDialog == null) {
            homeTipDialog = new HomeTipDialog(this);
        }
        homeTipDialog.show();
    }

    private String[] getTitles() {
        if (titles == null) {
            titles = new String[]{getString(R.string.home_title), getString(R.string.order_title), getString(R.string.mine_title)};
        }
        return titles;
    }

    private int[] getRes() {
        if (res == null) {
            res = new int[]{R.drawable.home_selector, R.drawable.order_selector, R.drawable.mine_selector};
        }
        return res;
    }

    private int[] getIds() {
        if (ids == null) {
            ids = new int[]{R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3};
        }
        return ids;
    }

    private List<Fragment> getFragmentList() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        return fragmentList;
    }
}
