/*
 * Shows a paged list of member products under a header, or an empty page when the user has neither
 * VIP status nor a bound bank card. Loading starts from lazyLoad, a pull to refresh, a load-more
 * or a VIP or bind-card event, and every one of these goes through requestProductList. That method
 * either picks the empty page or requests page mPage of mSize items, and its callbacks fill the
 * adapter and choose a page state through setView. mPage is shared by the refresh and load-more
 * listeners and the callbacks, which step it back when a later page fails. The adapter, header
 * holder and product list are created on first use.
 */
package com.mivezo.weizhonghuahua.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.MemberProductRvAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.base.BaseFragment;
import com.mivezo.weizhonghuahua.support.event.EventBindCard;
import com.mivezo.weizhonghuahua.support.event.EventBuyVipSuccess;
import com.mivezo.weizhonghuahua.support.event.EventSelectTab;
import com.mivezo.weizhonghuahua.support.http.ClickProductPost;
import com.mivezo.weizhonghuahua.support.http.MemberProductListGet;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.ClickProductResponse;
import com.mivezo.weizhonghuahua.support.response.MemberProductListResponse;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.DensityUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//订单
public class OrderFragment extends BaseFragment {
    public static final String EXTRA_HIDE_BACK = "hideBack";

    /**
     * Passes hideBack through the fragment arguments, which the framework keeps when it recreates
     * the fragment, and getIntentData reads the value back into mHideBack.
     */
    public static OrderFragment newInstance(boolean hideBack) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_HIDE_BACK, hideBack);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flRoot)
    FrameLayout flRoot;


    /**
     * Page to request next, starting at 1. Load-more raises it, refreshes and events reset it, and
     * a failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request, and also the threshold for the last page: a later page
     * with fewer than 15 items ends load-more.
     */
    private final int mSize = 15;
    private MemberProductListGet mMemberProductListGet;
    private MemberProductRvAdapter mAdapter;
    private HolderOrderHead mHolderOrderHead;
    private List<MemberProductListResponse.DataBean> mProductList;
    private ClickProductPost mClickProductPost;

    private boolean mHideBack;

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Missing arguments leave mHideBack false, so the back icon is shown.
        if (getArguments() != null) {
            mHideBack = getArguments().getBoolean(EXTRA_HIDE_BACK, false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Stays invisible until the empty-state check, a response or a failure makes it visible.
        flRoot.setVisibility(View.INVISIBLE);
        tvTitle.setText(getString(R.string.order_title2));
        ImmersionBar.setTitleBar(mActivity, toolbar);
        // mutate gives this toolbar its own drawable state, so the alpha changes here and in the
        // scroll listener stay on this background only. Starting at 0 makes the toolbar
        // transparent over the header.
        toolbar.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Paging is done by the adapter's load-more module, not by the refresh layout.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Load-more is switched off during a refresh so only the page-1 reload is in flight,
            // and the response callbacks switch it back on.
            getAdapter().getLoadMoreModule().setEnableLoadMore(false);
            mPage = 1;
            requestProductList();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The toolbar fades in over the first 60dp of scrolling. For example, if 60dp is
                // 180px, a 90px offset gives scale 0.5 and alpha 127, and from 180px on the
                // toolbar stays fully opaque.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int headerViewHeight = DensityUtil.dp2px(60, mActivity);
                if (scrollY < headerViewHeight) {
                    float scale = (float) scrollY / headerViewHeight;
                    float alpha = (255 * scale);
                    toolbar.getBackground().mutate().setAlpha((int) alpha);
                } else {
                    toolbar.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Every path through requestProductList dismisses this progress: the empty-state branch,
        // onSuccess and onFail.
        mActivity.showProgress();
        requestProductList();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Both events can change the VIP or bind-card flags that requestProductList reads, so the
        // list reloads from page 1, and the page can switch from the empty view to the products.
        if (event instanceof EventBuyVipSuccess
                || event instanceof EventBindCard) {
            mPage = 1;
            requestProductList();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }


    /**
     * Reads the user flags on each call, so a later call can move from the empty page to the list.
     * The request object and its callbacks are built once and then reused.
     */
    private void requestProductList() {
        //vip标识
        boolean isVip = UserUtil.getInstance().getIsVip();
        //是否绑卡
        boolean isBindBankCard = UserUtil.getInstance().getIsBindBankCard();
        //若未办理vip 且 未绑卡  展示空页面
        if (!isVip && !isBindBankCard) {
            // Nothing is requested in this state and no callback will run, so the progress and the
            // refresh spinner are stopped here.
            mActivity.dismissProgress();
            smartRefresh.finishRefresh();
            // Turning on the empty view also hides the header, because getAdapter disables showing
            // the header with the empty view.
            getAdapter().setUseEmpty(true);
            setView(1);
            flRoot.setVisibility(View.VISIBLE);
            return;
        }

        if (mMemberProductListGet == null) {
            mMemberProductListGet = new MemberProductListGet(mActivity, new OnRequestListener() {
                @Override
                public void onSuccess(String responseBody) {
                    // Returns before touching any view when isActivityNull reports true.
                    if (isActivityNull()) {
                        return;
                    }
                    // The load-more listener disables pull-to-refresh, so every response turns it
                    // back on.
                    smartRefresh.setEnableRefresh(true);
                    smartRefresh.finishRefresh();
                    getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                    MemberProductListResponse response = JSON.parseObject(responseBody, MemberProductListResponse.class);
                    if (Constants.REQUEST_SUCCESS_CODE == response.getCode()) {
                        List<MemberProductListResponse.DataBean> data = response.getData();
                        // Page 1 replaces the whole list, so a refresh drops the pages loaded
                        // before it; later pages are appended.
                        if (mPage == 1) {
                            getAdapter().setList(data);
                        } else {
                            if (data != null) {
                                // With mSize 15, a page of 15 items keeps load-more armed, while 7
                                // items or a null list ends it.
                                if (data.size() < mSize) {
                                    getAdapter().getLoadMoreModule().loadMoreEnd();
                                } else {
                                    getAdapter().getLoadMoreModule().loadMoreComplete();
                                }
                                getAdapter().addData(data);
                            } else {
                                getAdapter().getLoadMoreModule().loadMoreEnd();
                            }
                        }
                        // Checks the list that was handed to the adapter when it was built; an
                        // empty result shows the empty view in place of the header.
                        boolean useEmpty = getProductList().size() == 0;
                        getAdapter().setUseEmpty(useEmpty);
                    } else if (mPage > 1) {
                        // A refused later page is failed like onFail, so it can be asked again.
                        mPage--;
                        getAdapter().getLoadMoreModule().loadMoreFail();
                    }
                    // The request only runs when the user has VIP status or a bound card: state 3
                    // means VIP, and state 2 means a bound card without VIP. The state is applied
                    // even when the server code is not a success.
                    int state = UserUtil.getInstance().getIsVip() ? 3 : 2;
                    setView(state);
                    flRoot.setVisibility(View.VISIBLE);
                    mActivity.dismissProgress();
                }

                @Override
                public void onFail(String errorMsg) {
                    if (isActivityNull()) {
                        return;
                    }
                    mActivity.dismissProgress();
                    smartRefresh.finishRefresh();
                    getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                    if (mPage > 1) {
                        mPage--;
                        getAdapter().getLoadMoreModule().loadMoreFail();

                    }
                    smartRefresh.setEnableRefresh(true);
                    // A failed first load still shows the page, so it can be pulled to refresh.
                    flRoot.setVisibility(View.VISIBLE);
                }
            });
        }
        // The same request object is reused, so its page and size are set before each send.
        mMemberProductListGet.setParams(mPage, mSize);
        mMemberProductListGet.doRequest();
    }


    /**
     * Reports a product tap to the server, reusing one request object with a new product id each
     * time.
     */
    private void requestClickProduct(String productId) {
        if (mClickProductPost == null) {
            mClickProductPost = new ClickProductPost(mActivity, new OnRequestListener() {
                @Override
                public void onSuccess(String responseBody) {
                    ClickProductResponse clickProductResponse = JSON.parseObject(responseBody, ClickProductResponse.class);
                    clickProductResponse.getCode();
                }

                @Override
                public void onFail(String errorMsg) {

                }
            });
        }
        mClickProductPost.setParam(productId);
        mClickProductPost.doRequest();

    }

    //1 未办理会员且未绑卡 2 未办理会员 3 已办理会员
    private void setView(int state) {
        // State 1 gives a white toolbar with a black title and back icon. States 2 and 3 give a
        // gradient toolbar with a white title and back icon, and restyle the header.
        if (state == 1) {
            tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            toolbar.setBackgroundResource(R.color.white);
            if (!mHideBack) {
                toolbar.setNavigationIcon(R.drawable.ic_back_black);
            }

        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            toolbar.setBackgroundResource(R.drawable.bg_primary_light_to_dark);
            if (state == 2) {
                // State 2 shows the fixed string "72000" as the quota, with the group visible on
                // the me background.
                String availableQuota = "72000";
                getHolderOrderHead().setAvailableQuota(availableQuota);
                getHolderOrderHead().setBg(R.drawable.me);
                getHolderOrderHead().setGr(View.VISIBLE);
            } else if (state == 3) {
                getHolderOrderHead().setBg(R.drawable.ic_order_head);
                getHolderOrderHead().setGr(View.INVISIBLE);
            }
            if (!mHideBack) {
                toolbar.setNavigationIcon(R.drawable.ic_back_white);
            }
        }
        // The listener is set in every state, but the back icon only appears when mHideBack is
        // false; tapping it finishes the host activity.
        toolbar.setNavigationOnClickListener(view -> {
            mActivity.finish();
        });

    }

    /**
     * Built on first use, which also attaches it to the RecyclerView; until then the list has no
     * adapter.
     */
    private MemberProductRvAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MemberProductRvAdapter(R.layout.item_vip_product, getProductList(), mActivity);
            // The header is the HolderOrderHead content view, so the setters called in setView
            // change the row shown above the products.
            mAdapter.addHeaderView(getHolderOrderHead().getContentView());
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_no_order, null);
            Button btnApply = emptyView.findViewById(R.id.btnApply);
            btnApply.setOnClickListener(view -> {
                //返回到首页
                BaseApplication.getInstance().finishExceptActivity(MainActivity.class);
                //切换到首页的第一个标签
                EventBus.getDefault().post(new EventSelectTab(0));
            });
            mAdapter.setEmptyView(emptyView);
            // The empty view starts off and only requestProductList switches it on; it never shows
            // together with the header.
            mAdapter.setUseEmpty(false);
            mAdapter.setHeaderWithEmptyEnable(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mAdapter);
            // Load-more disables pull-to-refresh so the two never request at the same time, and
            // the response callbacks re-enable it.
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                smartRefresh.setEnableRefresh(false);
                mPage++;
                requestProductList();
            });
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Positions outside the product list are ignored before indexing.
                if (position < 0 || position >= getProductList().size()) {
                    return;
                }
                MemberProductListResponse.DataBean dataBean = getProductList().get(position);
                if (dataBean != null) {
                    String productId = dataBean.getId();
                    String productName = dataBean.getName();
                    String productUrl = dataBean.getUrl();

                    // Opens the product URL in WebActivity, then reports the tap with the product
                    // id.
                    WebActivity.skipWebActivity(mActivity, productName, productUrl, true);
                    requestClickProduct(productId);
                }
            });
        }
        return mAdapter;
    }


    /**
     * Created once, so the adapter header and setView always work on the same holder.
     */
    private HolderOrderHead getHolderOrderHead() {
        if (mHolderOrderHead == null) {
            mHolderOrderHead = new HolderOrderHead(mActivity);
        }
        return mHolderOrderHead;
    }

    /**
     * Created once and handed to the adapter, and the empty check and item clicks read this same
     * list.
     */
    private List<MemberProductListResponse.DataBean> getProductList() {
        if (mProductList == null) {
            mProductList = new ArrayList<>();
        }
        return mProductList;
    }

}
