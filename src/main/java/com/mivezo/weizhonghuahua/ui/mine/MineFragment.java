/*
 * Builds the "mine" tab. It shows the user's masked phone number and member status, then two
 * menus: a three-column grid (rvMenu, from getList) and a vertical list (recyclerView, from
 * getList2). Each menu item carries a numeric id, and the click handlers switch on that id rather
 * than on position. Both adapters, and the layout managers of their RecyclerViews, are created on
 * the first call to their getters, which lazyLoad makes. The logout, bank card and agreement
 * dialogs are each built once and reused, with their content reset each time they are shown.
 */
package com.mivezo.weizhonghuahua.ui.mine;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.MineAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.base.BaseFragment;
import com.mivezo.weizhonghuahua.support.bean.AgreementBean;
import com.mivezo.weizhonghuahua.support.bean.MineBean;
import com.mivezo.weizhonghuahua.support.dialog.AgreementListDialog;
import com.mivezo.weizhonghuahua.support.dialog.CommonDialog;
import com.mivezo.weizhonghuahua.support.event.EventBuyVipSuccess;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.utils.WebApi;
import com.mivezo.weizhonghuahua.ui.about_us.AboutUsActivity;
import com.mivezo.weizhonghuahua.ui.auth.AuthActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.BankCardListActivity;
import com.mivezo.weizhonghuahua.ui.feedback.CustomerServiceActivity;
import com.mivezo.weizhonghuahua.ui.login.LoginActivity;
import com.mivezo.weizhonghuahua.ui.order.OrderActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    @BindView(R.id.tvMobile)
    TextView tvMobile;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.ivBg)
    ShapeableImageView ivBg;

    @BindView(R.id.ivVip)
    ImageView ivVip;

    private MineAdapter mMineAdapter;
    private List<MineBean> mList;

    private MineAdapter mMineAdapter2;
    private List<MineBean> mList2;

    private List<AgreementBean> mAgreementList;

    private QMUIBottomSheet mLogoutTipDialog;
    private CommonDialog mBankCardDialog;
    private AgreementListDialog mAgreementListDialog;

    /**
     * Set only when the logout sheet item is tapped. The dismiss listener reads it to tell a
     * confirmed logout from a cancel or an outside tap.
     */
    private boolean isUserLogout;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        super.initView();

        // Hands the toolbar to ImmersionBar, which lays it out for the immersive status bar. The
        // title is then drawn white on a transparent background.
        ImmersionBar.setTitleBar(this, toolbar);

        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
        tvTitle.setText(getString(R.string.mine_title));
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void refreshWhenVisible() {
        super.refreshWhenVisible();

        // Reloads the phone number and member status each time the page becomes visible, since
        // these can change on other screens.
        setUserData();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        setUserData();

        // The getters build both adapters and attach them to their RecyclerViews on the first
        // call. After that, these calls only refresh the adapters.
        getMineAdapter().notifyDataSetChanged();
        getMineAdapter2().notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        if (event instanceof EventBuyVipSuccess) {
            // Clearing mList makes getList rebuild the grid items. If the adapter has not been
            // created yet, getMineAdapter creates and attaches it here.
            mList = null;
            getMineAdapter().setList(getList());
        }
    }

    // 设置手机号和会员状态
    private void setUserData() {
        String phone = CommonUtil.getEncryptionPhone(UserUtil.getInstance().getPhone());
        boolean isVip = UserUtil.getInstance().getIsVip();

        tvMobile.setText(phone);
        // Shows "membership active" for members and "membership not yet opened" otherwise. The VIP
        // badge is shown only for members.
        tvStatus.setText(isVip ? "会员已开通" : "暂未开通会员");
        ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    // 展示退出登录弹框
    private void showLogoutTipDialog() {
        if (mLogoutTipDialog == null) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(mActivity);
            builder.setGravityCenter(true)
                    .setTitle("确认要退出吗？")
                    .setAddCancelBtn(true)
                    .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        isUserLogout = true;
                        dialog.dismiss();
                    });
            builder.addItem("退出");
            mLogoutTipDialog = builder.build();
            mLogoutTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isUserLogout) {
                        // Clears the cached user data before opening LoginActivity. Then every
                        // activity is finished, so nothing from the logged-in session stays on the
                        // back stack.
                        UserUtil.getInstance().clearCache();

                        skipToActivity(mActivity, LoginActivity.class);
                        BaseApplication.getInstance().finishAllActivity();
                    }
                }
            });
        }
        mLogoutTipDialog.show();
    }

    // 展示银行卡弹框
    private void showBankCardDialog() {
        if (mBankCardDialog == null) {
            mBankCardDialog = new CommonDialog(mActivity);
        }
        mBankCardDialog.show();
        mBankCardDialog.setCancelButton(null);
        mBankCardDialog.setTitle("绑定的银行卡");
        // Because the dialog is reused, the title and content are set again on every call from
        // UserUtil's current data.
        String bankCardType = CommonUtil.getNotNullString(UserUtil.getInstance().getBankCardType());
        String bankCardNo = CommonUtil.getEncryptionBankCard(UserUtil.getInstance().getBankCardNo());
        // Keeps only the last 9 characters of the masked card number. For example, a 19-character
        // string yields substring(10), which is 9 characters. Strings of 9 or fewer characters are
        // kept whole.
        String bankCardLastNo = bankCardNo.length() > 9 ? bankCardNo.substring(bankCardNo.length() - 9) : bankCardNo;
        mBankCardDialog.setContent(bankCardType + " " + bankCardLastNo);
    }

    // 展示协议弹框
    private void showAgreementListDialog() {
        if (mAgreementListDialog == null) {
            mAgreementListDialog = new AgreementListDialog(mActivity);
        }
        mAgreementListDialog.show();
        // The same four-entry list is passed on every show. getAgreementList builds it only once.
        mAgreementListDialog.setData(getAgreementList());
    }

    private MineAdapter getMineAdapter() {
        if (mMineAdapter == null) {
            mMineAdapter = new MineAdapter(R.layout.item_mine_2, getList());
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
            rvMenu.setLayoutManager(layoutManager);
            rvMenu.setAdapter(mMineAdapter);

            mMineAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The item's id picks the action, so reordering getList does not change what each
                // item does. Ids with no matching case do nothing.
                int menuType = getList().get(position).getId();
                switch (menuType) {
                    case 1:
                        // 申请进度查询
                        skipToActivity(mActivity, OrderActivity.class);
                        break;
                    case 2:
                        // 绑定银行卡
                        if (!UserUtil.getInstance().getIsAuth()) {
                            skipToActivity(mActivity, AuthActivity.class);
                        } else if (!UserUtil.getInstance().getHasAddBankCard()) {
                            skipToActivity(mActivity, AddBankCardActivity.class);
                        } else {
                            skipToActivity(mActivity, BankCardListActivity.class);
                        }
                        break;
                    case 4:
                        // 客服
                        if (!UserUtil.getInstance().getIsVip()) {
                            skipToActivity(mActivity, OrderActivity.class);
                        } else {
                            skipToActivity(mActivity, CustomerServiceActivity.class);
                        }
                        break;
                }
            });
        }

        return mMineAdapter;
    }

    private MineAdapter getMineAdapter2() {
        if (mMineAdapter2 == null) {
            mMineAdapter2 = new MineAdapter(R.layout.item_mine, getList2());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mMineAdapter2);

            mMineAdapter2.setOnItemClickListener((adapter, view, position) -> {
                int menuType = getList2().get(position).getId();
                switch (menuType) {
                    case 5:
                        // 查看协议
                        if (!UserUtil.getInstance().getIsVip()) {
                            skipToActivity(mActivity, OrderActivity.class);
                        } else {
                            showAgreementListDialog();
                        }
                        break;
                    case 6:
                        // 关于我们
                        skipToActivity(mActivity, AboutUsActivity.class);
                        break;
                    case 7:
                        // 退出登录
                        showLogoutTipDialog();
                        break;
                }
            });
        }

        return mMineAdapter2;
    }

    private List<MineBean> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
            // Grid order is bank card (id 2), progress (id 1), then customer service (id 4). The
            // id, not the position, is what the click handler reads.
            mList.add(new MineBean(2, R.drawable.ic_mine_menu1, getString(R.string.mine_bind_bank_card)));
            mList.add(new MineBean(1, R.drawable.ic_mine_menu2, getString(R.string.mine_progress_query)));
            mList.add(new MineBean(4, R.drawable.ic_mine_menu3, getString(R.string.mine_customer_service)));
        }
        return mList;
    }

    private List<MineBean> getList2() {
        if (mList2 == null) {
            mList2 = new ArrayList<>();
            mList2.add(new MineBean(5, R.drawable.ic_mine_menu4, getString(R.string.mine_agreement)));
            mList2.add(new MineBean(6, R.drawable.ic_mine_menu5, getString(R.string.mine_about_us)));
            mList2.add(new MineBean(7, R.drawable.ic_mine_menu6, getString(R.string.mine_logout)));
        }
        return mList2;
    }

    private List<AgreementBean> getAgreementList() {
        if (mAgreementList == null) {
            mAgreementList = new ArrayList<>();
            mAgreementList.add(new AgreementBean(getString(R.string.mine_agreement_title1), WebApi.USER_AGREEMENT));
            mAgreementList.add(new AgreementBean(getString(R.string.mine_agreement_title2), WebApi.PRIVACY_AGREEMENT));
            mAgreementList.add(new AgreementBean(getString(R.string.mine_agreement_title3), WebApi.MEMBER_SERVICE_AGREEMENT));
            mAgreementList.add(new AgreementBean(getString(R.string.mine_agreement_title4), WebApi.DISCLAIMER_AGREEMENT));
        }
        return mAgreementList;
    }
}
