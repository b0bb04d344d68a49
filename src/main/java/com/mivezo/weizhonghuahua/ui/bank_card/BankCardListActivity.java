/*
 * Shows the user's bank cards in a RecyclerView and reloads them from the server each time the
 * screen is first loaded or restarted. The list and its adapter are built lazily by getList and
 * getAdapter. The adapter holds the same list object that requestBankCardList refills. The
 * response is parsed with fastjson, and only a success code changes what is shown. Tapping any
 * card opens AddBankCardActivity.
 */
package com.mivezo.weizhonghuahua.ui.bank_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.BankCardListAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.http.MyBankCardListGet;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.BankCardListResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonItemDecoration;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created on the first getAdapter call, which also wires the RecyclerView.
     */
    private BankCardListAdapter mAdapter;
    /**
     * Always reach this through getList, because the adapter keeps this exact instance.
     */
    private List<BankCardListResponse.DataBean> mList;
    /**
     * Built once and reused for every refresh, together with its listener.
     */
    private MyBankCardListGet mMyBankCardListGet;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText(getString(R.string.bank_card_list));

        // The first getAdapter call attaches the adapter to the still empty list, before any
        // response arrives.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        requestBankCardList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches when the activity comes back after being stopped, for example on return from
        // AddBankCardActivity.
        requestBankCardList();
    }

    private void requestBankCardList() {
        // Both callbacks dismiss this progress indicator, so it never stays on after a reply or a
        // failure.
        showProgress();

        if (mMyBankCardListGet == null) {
            mMyBankCardListGet = new MyBankCardListGet(this, new OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    dismissProgress();

                    BankCardListResponse bankCardListResponse = JSON.parseObject(response, BankCardListResponse.class);
                    int code = bankCardListResponse.getCode();
                    // For any other code the previous list stays as it was; only the progress is
                    // dismissed.
                    if (code == Constants.REQUEST_SUCCESS_CODE) {
                        List<BankCardListResponse.DataBean> data = bankCardListResponse.getData();
                        // Clears and refills rather than appending, so repeated refreshes never
                        // duplicate cards; null data leaves the list empty.
                        getList().clear();
                        if (data != null) {
                            getList().addAll(data);
                        }

                        // The empty view appears only after a successful reply with zero cards,
                        // never while the first request is pending.
                        getAdapter().setUseEmpty(getList().size() == 0);
                        getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    // A failed request keeps whatever cards were shown before.
                    dismissProgress();
                }
            });
        }

        mMyBankCardListGet.doRequest();
    }

    /**
     * 获取adapter
     */
    private BankCardListAdapter getAdapter() {
        if (mAdapter == null) {
            // The adapter wraps the list returned by getList, so that list must be changed in
            // place and never replaced.
            mAdapter = new BankCardListAdapter(R.layout.item_bank_card, getList());

            View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
            mAdapter.setEmptyView(view);
            // Hidden at first so the empty view does not show while loading.
            mAdapter.setUseEmpty(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mAdapter);

            int itemSpaceVertical = DensityUtil.dp2px(10.0f, this);
            int itemSpaceHorizontal = DensityUtil.dp2px(15.0f, this);
            // Spacing of 10 dp vertically and 15 dp horizontally, converted to pixels for this
            // screen.
            recyclerView.addItemDecoration(new CommonItemDecoration(0, itemSpaceVertical, itemSpaceHorizontal));

            mAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Bounds check against the backing list before opening the add-card screen.
                if (position >= 0 && position < getList().size()) {
                    skipToActivity(BankCardListActivity.this, AddBankCardActivity.class);
                }
            });
        }

        return mAdapter;
    }

    public List<BankCardListResponse.DataBean> getList() {
        // Lazy creation means callers never see null, even before the first response.
        if (mList == null) {
            mList = new ArrayList<>();
        }

        return mList;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bank_card_list;
    }
}
