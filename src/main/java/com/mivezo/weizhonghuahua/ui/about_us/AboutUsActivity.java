/*
 * About screen that lists two setting rows: a feedback entry and the app version. initView finds
 * the RecyclerView and calls getAdapter. On first use, getAdapter creates the adapter over the
 * lazily built list, attaches a linear layout manager and installs a click listener that opens
 * FeedbackActivity for every row except the version row.
 */
package com.mivezo.weizhonghuahua.ui.about_us;

import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.SettingAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.bean.SettingBean;
import com.mivezo.weizhonghuahua.support.utils.ApkVersionUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.ui.feedback.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SettingAdapter mAdapter;
    private List<SettingBean> mList;

    @Override
    protected void initImmersionBar() {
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
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.mine_about_us));
        recyclerView = findViewById(R.id.recyclerView);
        // This getAdapter call is what creates and attaches the adapter, so recyclerView must be
        // found before it.
        getAdapter().notifyDataSetChanged();
    }

    private SettingAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SettingAdapter(R.layout.item_setting, getList());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 版本号一行只显示，另一行进入意见反馈
                if (position != Constants.SETTING_VERSION) {
                    skipToActivity(AboutUsActivity.this, FeedbackActivity.class);
                }
            });
        }
        return mAdapter;
    }

    /**
     * 第 Constants.SETTING_VERSION 行是版本号
     */
    private List<SettingBean> getList() {
        // The list is built once, so the adapter and any later calls share the same list.
        if (mList == null) {
            mList = new ArrayList<>();
            mList.add(new SettingBean(getString(R.string.feedback_title), "", true));
            // The version name comes from ApkVersionUtil and is empty if the lookup fails. The
            // order of rows here must agree with Constants.SETTING_VERSION.
            mList.add(new SettingBean(getString(R.string.about_us_version), ApkVersionUtil.getVersionName(this), false));
        }
        return mList;
    }
}
