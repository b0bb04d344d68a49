/*
 * Shows a four-row check list under a transparent toolbar and animates it in two timed phases,
 * both driven by one shared CountTimerUtil. In the first phase (type 0), each timer callback
 * reveals the current row, and every sixth callback marks that row complete and moves on to the
 * next. When the callback reports "0", a success tip dialog appears and a second, shorter
 * countdown starts. In the second phase (type 1), the callback only waits for "0", then finishes
 * this screen and opens ApplyActivity. The list, adapter, timer and dialog are all created lazily,
 * and onDestroy dismisses the dialog and stops the timer.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.GetLimitAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.bean.GetLimitBean;
import com.mivezo.weizhonghuahua.support.utils.CountTimerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GetLimitActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appBar)
    Toolbar appBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private GetLimitAdapter mAdapter;
    private List<GetLimitBean> mList;
    private CountTimerUtil mCountTimerUtil;
    private QMUITipDialog mTipDialog;
    /**
     * Phase flag read by the timer callback: it is 0 (the field default) while rows are being
     * checked and is set to 1 once the first countdown reports "0".
     */
    private int type;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_get_limit;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.get_limit_title));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        appBar.setBackgroundResource(R.color.transparent);
        setToolbar(appBar);
        // Calling getAdapter here attaches the layout manager and adapter to the RecyclerView on
        // first use, so the rows are bound before any timer callback touches them.
        getAdapter().notifyDataSetChanged();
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
        // Starts the first, check-list phase; type is still 0 at this point.
        startCountTime("24");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        if (mCountTimerUtil != null) {
            mCountTimerUtil.stop();
        }
    }

    /**
     * Each call builds new index and count holders, so the second phase starts from zero and never
     * sees the first phase's counters; AtomicInteger serves as a mutable holder because the lambda
     * can only capture effectively final locals.
     */
    private void startCountTime(String seconds) {
        AtomicInteger index = new AtomicInteger();
        AtomicInteger count = new AtomicInteger();
        // Stopping first lets this method be called from inside the running timer's own callback
        // when switching phases.
        getCountTimerUtil().stop();
        getCountTimerUtil().setDefaultSeconds(seconds);
        getCountTimerUtil().setDelay(300);
        getCountTimerUtil().setOnCountTimerListener(time -> {
            if (type == 0) {
                // Reveals the current row and passes R.id.clItem as the payload, so the adapter
                // gets a partial rebind of that one item.
                getList().get(index.get()).setShow(true);
                getAdapter().notifyItemChanged(index.get(), R.id.clItem);

                // every 6 ticks the current item is marked complete and the next one starts
                count.getAndIncrement();
                // Worked example: callbacks 1 to 6 all target row 0; on the sixth, row 0 gets the
                // complete status, count resets to 0 and index becomes 1, so the four rows need 24
                // callbacks to move index from 0 to 4.
                if (count.get() == 6) {
                    getList().get(index.get()).setShowAnima(false);
                    getList().get(index.get()).setStatus(getString(R.string.get_limit_check_complete));
                    getAdapter().notifyItemChanged(index.get(), R.id.tvStatus);
                    count.set(0);
                    index.addAndGet(1);
                }
                if ("0".equals(time)) {
                    showSuccessDialog();
                    // The listener reads type on every callback, so setting it here sends all
                    // later callbacks, including those of the restarted timer, to the else branch.
                    type = 1;
                    startCountTime("2");
                }
            } else {
                if ("0".equals(time)) {
                    // finish takes this screen off the back stack before skipToActivity opens
                    // ApplyActivity.
                    finish();
                    skipToActivity(this, ApplyActivity.class);
                }
            }
        });
        getCountTimerUtil().start();
    }

    private void showSuccessDialog() {
        // The dialog is built once and reused; onDestroy dismisses it if it is still showing.
        if (mTipDialog == null) {
            mTipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("检测成功")
                    .create();
        }
        mTipDialog.show();

    }

    /**
     * Builds the adapter over the shared list and wires the RecyclerView only on the first call;
     * later calls return the same adapter.
     */
    private GetLimitAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new GetLimitAdapter(R.layout.item_get_limit, getList());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    /**
     * Builds the four rows once, each starting with the checking status; the timer callback then
     * mutates these same objects by index.
     */
    private List<GetLimitBean> getList() {
        if (mList == null) {
            mList = new ArrayList<>();

            mList.add(new GetLimitBean(getString(R.string.get_limit_id_auth),
                    getString(R.string.get_limit_checking), true, false));

            mList.add(new GetLimitBean(getString(R.string.get_limit_black_list),
                    getString(R.string.get_limit_checking), true, false));

            mList.add(new GetLimitBean(getString(R.string.get_limit_mobile_risk),
                    getString(R.string.get_limit_checking), true, false));

            mList.add(new GetLimitBean(getString(R.string.get_limit_bank_card_risk),
                    getString(R.string.get_limit_checking), true, false));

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
