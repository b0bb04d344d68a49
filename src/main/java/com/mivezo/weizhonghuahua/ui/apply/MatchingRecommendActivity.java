/*
 * Shows four recommendation rows and reveals them one by one from a single CountTimerUtil
 * countdown. Each timer callback marks the current row shown, and every sixth callback ends that
 * row's animation and advances to the next. Unlike the check-list screen, there is no second
 * phase: nothing here reacts to the countdown value, and leaving is done through the button, whose
 * click passes MainActivity to the application's finishExceptActivity. The list, adapter and timer
 * are created lazily, and onDestroy stops the timer.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.MatchingRecommendAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.bean.MatchingRecommendBean;
import com.mivezo.weizhonghuahua.support.utils.CountTimerUtil;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MatchingRecommendActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    private MatchingRecommendAdapter mAdapter;
    private List<MatchingRecommendBean> mList;
    private CountTimerUtil mCountTimerUtil;

    @Override
    protected void initImmersionBar() {
            // Sets a dark status-bar font and has the content resize when the soft keyboard opens.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_matching_recommend;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.matching_recommend_title));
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
        // The countdown starts as soon as listeners are set up; the button works independently of
        // it.
        startCountTime();
        btn.setOnClickListener(view -> BaseApplication.getInstance().finishExceptActivity(MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimerUtil != null) {
            mCountTimerUtil.stop();
        }
    }

    /**
     * index and count are AtomicInteger holders so the lambda can update them, and the timer is
     * stopped before it is reconfigured in case it was already running.
     */
    private void startCountTime() {
        AtomicInteger index = new AtomicInteger();
        AtomicInteger count = new AtomicInteger();
        getCountTimerUtil().stop();
        getCountTimerUtil().setDefaultSeconds("24");
        getCountTimerUtil().setDelay(300);
        getCountTimerUtil().setOnCountTimerListener(time -> {
            getList().get(index.get()).setShow(true);
            getAdapter().notifyItemChanged(index.get(), R.id.clItem);

            // every 6 ticks the current item stops animating and the next one starts
            count.getAndIncrement();
            // Worked example: on the sixth callback for row 2, its animation flag is cleared and
            // the row is refreshed with the tvStatus payload; count then returns to 0 and index
            // moves to 3.
            if (count.get() == 6) {
                getList().get(index.get()).setShowAnim(false);
                getAdapter().notifyItemChanged(index.get(), R.id.tvStatus);
                count.set(0);
                index.addAndGet(1);
            }
        });
        getCountTimerUtil().start();
    }

    /**
     * Sets the adapter and then the layout manager, both only on the first call; later calls reuse
     * the adapter.
     */
    private MatchingRecommendAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MatchingRecommendAdapter(R.layout.item_matching_recommend, getList());
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        return mAdapter;
    }

    /**
     * The timer callback later calls setShow(true) and setShowAnim(false) on these same four
     * objects, located by index.
     */
    private List<MatchingRecommendBean> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
            mList.add(new MatchingRecommendBean(false, true, getString(R.string.matching_recommend_list_title1)));
            mList.add(new MatchingRecommendBean(false, true, getString(R.string.matching_recommend_list_title2)));
            mList.add(new MatchingRecommendBean(false, true, getString(R.string.matching_recommend_list_title3)));
            mList.add(new MatchingRecommendBean(false, true, getString(R.string.matching_recommend_list_title4)));
        }
        return this.mList;
    }

    private CountTimerUtil getCountTimerUtil() {
        if (mCountTimerUtil == null) {
            mCountTimerUtil = new CountTimerUtil();
        }
        return this.mCountTimerUtil;
    }
}
