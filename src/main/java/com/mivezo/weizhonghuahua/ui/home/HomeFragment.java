/*
 * Drives the home screen's amount and term picker: a slider picks an amount between min and max, a
 * four-column grid picks a term, and each change recomputes the interest label and writes the
 * amount and term into UserUtil's shared instance. The apply button sends the user to the
 * authentication, bank card or limit screen according to UserUtil flags. On lazy load it fetches
 * carousel news into a vertical banner and then runs an update check. For VIP users it hides the
 * form and loads a page URL from the server into the web view instead. A VIP purchase event only
 * sets a flag, which is acted on the next time the fragment becomes visible.
 */
package com.mivezo.weizhonghuahua.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.CharacterAdapter;
import com.mivezo.weizhonghuahua.support.adpter.MessageAdapter;
import com.mivezo.weizhonghuahua.support.adpter.TermAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseFragment;
import com.mivezo.weizhonghuahua.support.bean.CharacterBean;
import com.mivezo.weizhonghuahua.support.bean.TermBean;
import com.mivezo.weizhonghuahua.support.dialog.UpdateDialog;
import com.mivezo.weizhonghuahua.support.event.EventBuyVipSuccess;
import com.mivezo.weizhonghuahua.support.http.GetVipUrlGet;
import com.mivezo.weizhonghuahua.support.http.HomeCarouseNewsGet;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.GetVipUrlResponse;
import com.mivezo.weizhonghuahua.support.response.HomeCarousNewsResponse;
import com.mivezo.weizhonghuahua.support.utils.ApkVersionUtil;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.ConstantsUtil;
import com.mivezo.weizhonghuahua.support.utils.DebugLog;
import com.mivezo.weizhonghuahua.support.utils.DownloadManagerUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.X5WebView;
import com.mivezo.weizhonghuahua.ui.apply.GetLimitActivity;
import com.mivezo.weizhonghuahua.ui.auth.AuthActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.message)
    Banner message;
    @BindView(R.id.llMarqueeView)
    LinearLayout llMarqueeView;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.seekBar)
    QMUISlider seekBar;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvLoanTerm)
    RecyclerView rvLoanTerm;
    @BindView(R.id.tvRepaymentInterest)
    TextView tvRepaymentInterest;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.webView)
    X5WebView webView;

    /**
     * Backing list for the news banner; it is cleared and refilled on each successful carousel
     * response, and the adapter built over it is then notified.
     */
    private List<HomeCarousNewsResponse.DataBean> mMessageList;
    private MessageAdapter mMessageAdapter;
    private List<CharacterBean> mCharacterList;
    private CharacterAdapter mCharacterAdapter;
    private List<TermBean> mTermList;
    private TermAdapter mTermAdapter;

    /**
     * Slider bounds, copied from Constants in initView; slider progress 0..100 is mapped onto this
     * range.
     */
    private int min, max;
    /**
     * Currently chosen amount; it starts at 30000, is replaced on every slider move, and feeds
     * both the amount label and setInterest.
     */
    private int userLimit = 30000;
    /**
     * Index into getTermList(). It starts at 0, so the initial term is 3, and it must stay within
     * 0..3 because setInterest and the term click handler index the list with it.
     */
    private int mSelectedTermPosition;

    /**
     * Built on first need and reused by later update checks.
     */
    private UpdateDialog mUpdateDialog;
    /**
     * Each request object is created once and reused; later calls run doRequest on the same
     * instance.
     */
    private HomeCarouseNewsGet mHomeCarouseNewsGet;
    /**
     * Set by the purchase event and reset in refreshWhenVisible, so the VIP view is applied once
     * per purchase, when the page is next shown.
     */
    private boolean isBuyVipSuccess;
    private GetVipUrlGet mGetVipUrlGet;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();
        // Bounds are read before anything below uses them.
        min = Constants.LIMIT_MIN;
        max = Constants.LIMIT_MAX;

        ImmersionBar.setTitleBar(this, tvTitle2);
        tvAmount.setText(String.valueOf(userLimit));

        // Seeds UserUtil with the default amount and the first term, so later screens have values
        // even if the user never touches the controls.
        UserUtil.getInstance().setLimit(userLimit);//设置初始额度
        UserUtil.getInstance().setTerm(getTermList().get(mSelectedTermPosition).getTerm());//设置初始分期

        tvMax.setText(String.valueOf(max));
        tvMin.setText(String.valueOf(min));

        // Needs userLimit and mSelectedTermPosition already set; with the defaults the inserted
        // value is 1 × 30000 / 100 × 3 = 900.
        setInterest();

        // Starting slider position for userLimit, assuming a 0..100 range: (30000 - 5000) / 45000
        // × 100 = 55.56, truncated to 55.
        int progress = (int) ((userLimit - min) / ((float) (max - min)) * 100);
        seekBar.setCurrentProgress(progress);

        // Runs last, so a user already marked VIP gets the web page in place of the form on first
        // display.
        setVipView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        //申请
        btnApply.setOnClickListener(v -> {
            btnSkip();
        });

        //拖动SeekBar
        seekBar.setCallback(new QMUISlider.Callback() {
            @Override
            public void onTouchDown(QMUISlider slider, int currentProgress, int maxProgress, boolean fromUser) {

            }

            @Override
            public void onStartMoving(QMUISlider slider, int currentProgress, int maxProgress) {

            }

            @Override
            public void onProgressChange(QMUISlider slider, int currentProgress, int maxProgress, boolean fromUser) {
                // Away from the ends, the limit is rounded down to a whole hundred: both bounds
                // are divided by 100, interpolated, truncated and scaled back up. For example,
                // with min 5000 and max 50000, progress 37 gives 0.37 × (500 − 50) = 166.5,
                // truncated to 166, plus 50 = 216, × 100 = 21600.
                int limit;

                // The ends are pinned, though the formula below also gives min at progress 0 and
                // max at 100. This assumes the slider's max progress is 100.
                if (currentProgress == 0) {
                    limit = min;
                } else if (currentProgress == 100) {
                    limit = max;
                } else
                    limit = ((int) (((double) currentProgress / 100) * ((max / 100) - (min / 100))) + (min / 100)) * 100;

                // Stored and pushed to UserUtil before setInterest, which reads userLimit.
                userLimit = limit;
                UserUtil.getInstance().setLimit(userLimit);//设置选择额度

                setInterest();

                tvAmount.setText(String.valueOf(limit));
            }

            @Override
            public void onStopMoving(QMUISlider slider, int currentProgress, int maxProgress) {

            }

            @Override
            public void onTouchUp(QMUISlider slider, int currentProgress, int maxProgress) {

            }

            @Override
            public void onLongTouch(QMUISlider slider, int currentProgress, int maxProgress) {

            }
        });

        // Downloads started by the web page go to the system download helper with the page's URL,
        // content disposition and MIME type; the first three arguments are passed as null.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            DebugLog.i("url:" + url + ",userAgent:" + userAgent + ",contentDisposition:" + contentDisposition +
                    ",mimetype:" + mimetype + ",contentLength:" + contentLength);
            DownloadManagerUtil.getInstance(mActivity)
                    .downloadBySystem(null, null, null, url, contentDisposition, mimetype);
        });

        // Both overloads of shouldOverrideUrlLoading apply the same rule, so the payment-app link
        // is caught whichever one the web engine calls.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                DebugLog.i("cxx1", url);

                // Links with this prefix go to the system as an ACTION_VIEW intent instead of
                // being loaded. Returning true stops the web view from loading them itself, and if
                // starting the intent throws, a toast is shown. Other URLs get the default
                // handling.
                if (url.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignored) {
                        showToast("打开支付宝失败");
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                DebugLog.i("cxx1", s);

                if (s.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception ignored) {
                        showToast("打开支付宝失败");
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    @Override
    public void refreshWhenVisible() {
        super.refreshWhenVisible();
        // Deferring the change to here applies it only while the fragment is visible; resetting
        // the flag stops it repeating on later visits.
        if (isBuyVipSuccess) {
            isBuyVipSuccess = false;

            setVipView();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Starts the news request. The first adapter calls then build the character and term
        // grids, attaching layout managers and adapters, before notifying them.
        requestCarouseNews();
        getCharacterAdapter().notifyDataSetChanged();
        getTermAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Other event types get only the base class handling.
        if (o instanceof EventBuyVipSuccess) {
            isBuyVipSuccess = true;
        }
    }

    private void setVipView() {
        // Non-VIP users keep the form unchanged. For VIP users the page URL is requested, the
        // form's scroll view is hidden, and the toolbar is passed to ImmersionBar as the title
        // bar.
        if (UserUtil.getInstance().getIsVip()) {
            requestVipUrl();

            scrollView.setVisibility(View.GONE);
            ImmersionBar.setTitleBar(mActivity, toolbar);
            tvTitle.setText(getString(R.string.app_name));
        }
    }

    /**
     * 判断跳转哪个页面
     */
    public void btnSkip() {
        // Checks run in order: authentication first, then bank card; only a user with both goes to
        // the limit screen.
        boolean isAuth = UserUtil.getInstance().getIsAuth();
        boolean isBindBankCard = UserUtil.getInstance().getIsBindBankCard();

        if (!isAuth) {
            skipToActivity(mActivity, AuthActivity.class);
        } else if (!isBindBankCard) {
            skipToActivity(mActivity, AddBankCardActivity.class);
        } else {
            skipToActivity(mActivity, GetLimitActivity.class);
        }
    }

    private void showUpdateDialog() {
        String newVersionName = CommonUtil.getNotNullString(ConstantsUtil.getInstance().getApp_version());//获取最新版本号
        String localVersionName = ApkVersionUtil.getVersionName(mActivity);//获取本地版本号
        String downloadUrl = CommonUtil.getNotNullString(ConstantsUtil.getInstance().getAndroid_url());
        int num = CommonUtil.compare(newVersionName, localVersionName);
        // The dialog appears only when the server's version is newer; equal or older versions show nothing.
        if (num > 0) {
            // The dialog and its click listener are created once; later calls only show it again.
            if (mUpdateDialog == null) {
                mUpdateDialog = new UpdateDialog(mActivity);
                mUpdateDialog.setCanceledOnTouchOutside(false);
                mUpdateDialog.setOnCommonClickListener((id, type) -> {
                    // Either button closes the dialog first. Cancel does nothing more; confirm
                    // starts a system download named after the app plus ".apk", and any exception
                    // from it is shown as a toast.
                    mUpdateDialog.dismiss();
                    if (id == R.id.tvCancel) {

                    } else if (id == R.id.tvConfirm) {
                        try {
                            DownloadManagerUtil.getInstance(mActivity).downloadBySystem
                                    (mActivity.getString(R.string.app_name) + ".apk", null, null, downloadUrl, null, null);
                        } catch (Exception e) {
                            mActivity.showToast(e.getMessage());
                        }
                    }
                });
            }
            mUpdateDialog.show();
        }
    }

    private void requestCarouseNews() {
        // Progress shown here is hidden in either callback, unless the activity is already gone.
        mActivity.showProgress();

        if (mHomeCarouseNewsGet == null) {
            mHomeCarouseNewsGet = new HomeCarouseNewsGet(mActivity, new OnRequestListener() {
                @Override
                public void onSuccess(String s) {
                    // A callback can arrive after the fragment's activity is gone, so it returns
                    // before touching any views.
                    if (isActivityNull())
                        return;
                    HomeCarousNewsResponse response = JSON.parseObject(s, HomeCarousNewsResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // The list is cleared even when data is null, so a success with no items
                        // empties the banner and hides the marquee row.
                        getMessageList().clear();
                        if (response.getData() != null)
                            getMessageList().addAll(response.getData());
                        // The first success builds the adapter and binds it to the banner; later
                        // successes only notify it of the refilled list.
                        if (mMessageAdapter == null) {
                            getMessageAdapter();
                        } else {
                            getMessageAdapter().notifyDataSetChanged();
                        }
                        llMarqueeView.setVisibility(getMessageList().size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    // The update check runs after every successful response, whatever its code,
                    // but not on failure.
                    showUpdateDialog();
                    mActivity.dismissProgress();
                }

                @Override
                public void onFail(String s) {
                    if (isActivityNull())
                        return;
                    mActivity.dismissProgress();
                }
            });
        }

        mHomeCarouseNewsGet.doRequest();
    }

    private void requestVipUrl() {
        mActivity.showProgress();

        if (mGetVipUrlGet == null) {
            mGetVipUrlGet = new GetVipUrlGet(mActivity, new OnRequestListener() {
                @Override
                public void onSuccess(String s) {
                    if (isActivityNull())
                        return;

                    // Progress is dismissed before parsing, so it clears even when the response
                    // carries no link.
                    mActivity.dismissProgress();
                    GetVipUrlResponse response = JSON.parseObject(s, GetVipUrlResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // The page loads only when the code is success and both data and vip_url
                        // are present; otherwise the web view keeps its current content.
                        if (response.getData() != null && response.getData().getVip_url() != null) {
                            String url = response.getData().getVip_url().getLink();
                            DebugLog.i("cxx1", url);

                            webView.loadUrl(url);
                        }
                    }
                }

                @Override
                public void onFail(String s) {
                    if (isActivityNull())
                        return;

                    mActivity.dismissProgress();
                }
            });
        }

        mGetVipUrlGet.doRequest();
    }

    private void setInterest() {
        // Integer arithmetic runs left to right, so the amount is divided by 100 before it is
        // multiplied by the term, and any remainder below 100 is dropped. For example, 30000 over
        // 24 terms gives 300 × 24 = 7200.
        int interestRate = 1;
        String repaymentInterest = String.valueOf(interestRate * userLimit / 100 * getTermList().get(mSelectedTermPosition).getTerm());
        tvRepaymentInterest.setText(String.format(getString(R.string.home_repayment_interest), repaymentInterest));
    }

    /**
     * Four fixed icon-and-text items, built once.
     */
    private List<CharacterBean> getCharacterList() {
        if (mCharacterList == null) {
            mCharacterList = new ArrayList<>();
            mCharacterList.add(new CharacterBean(R.drawable.home_1, getString(R.string.home_character_1)));
            mCharacterList.add(new CharacterBean(R.drawable.home_2, getString(R.string.home_character_2)));
            mCharacterList.add(new CharacterBean(R.drawable.home_3, getString(R.string.home_character_3)));
            mCharacterList.add(new CharacterBean(R.drawable.home_4, getString(R.string.home_character_4)));
        }
        return mCharacterList;
    }

    private List<HomeCarousNewsResponse.DataBean> getMessageList() {
        if (mMessageList == null) {
            mMessageList = new ArrayList<>();
        }
        return mMessageList;
    }

    /**
     * Fixed terms 3, 6, 12 and 24; mSelectedTermPosition indexes into this list.
     */
    private List<TermBean> getTermList() {
        if (mTermList == null) {
            mTermList = new ArrayList<>();
            mTermList.add(new TermBean(3));
            mTermList.add(new TermBean(6));
            mTermList.add(new TermBean(12));
            mTermList.add(new TermBean(24));
        }
        return mTermList;
    }

    private MessageAdapter getMessageAdapter() {
        if (mMessageAdapter == null) {
            mMessageAdapter = new MessageAdapter(getMessageList(), mActivity);
            // The banner scrolls vertically, ignores swipes and is registered with this fragment's
            // lifecycle.
            message.setAdapter(mMessageAdapter)
                    .addBannerLifecycleObserver(this)
                    .setOrientation(Banner.VERTICAL)
                    .setUserInputEnabled(false);
        }

        return mMessageAdapter;
    }

    private CharacterAdapter getCharacterAdapter() {
        if (mCharacterAdapter == null) {
            mCharacterAdapter = new CharacterAdapter(R.layout.item_home_character, getCharacterList());
            // Four columns, so the four items fill a single row.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
            layoutManager.setSmoothScrollbarEnabled(true);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mCharacterAdapter);
        }

        return mCharacterAdapter;
    }

    private TermAdapter getTermAdapter() {
        if (mTermAdapter == null) {
            mTermAdapter = new TermAdapter(R.layout.item_home_term, getTermList());
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
            layoutManager.setSmoothScrollbarEnabled(true);

            rvLoanTerm.setLayoutManager(layoutManager);
            rvLoanTerm.setHasFixedSize(true);
            rvLoanTerm.setAdapter(mTermAdapter);

            mTermAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position is stored before setInterest and the UserUtil update, because both
                // read it.
                mSelectedTermPosition = position;

                mTermAdapter.setSelectedTermPosition(mSelectedTermPosition);
                mTermAdapter.notifyDataSetChanged();

                setInterest();

                //设置选择分期
                UserUtil.getInstance().setTerm(getTermList().get(mSelectedTermPosition).getTerm());
            });
            // Highlights the default term when the grid is first built.
            mTermAdapter.setSelectedTermPosition(mSelectedTermPosition);
        }

        return mTermAdapter;
    }

}
