/*
 * Renders member products in a list that supports load-more through LoadMoreModule. Each row loads
 * the product logo from its URL with a placeholder and shows name, amount, interest-day text and
 * label straight from the response strings. The apply button's selected state marks non-VIP
 * products.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.manager.ImagePresenter;
import com.mivezo.weizhonghuahua.support.response.MemberProductListResponse;
import com.mivezo.weizhonghuahua.support.utils.Constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MemberProductRvAdapter extends BaseQuickAdapter<MemberProductListResponse.DataBean, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;

    public MemberProductRvAdapter(int layoutResId, @Nullable List<MemberProductListResponse.DataBean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MemberProductListResponse.DataBean item) {
        String name = item.getName();
        String logo = item.getLogo();
        String is_vip = item.getIs_vip();
        String rmb = item.getRmb();
        String flag = item.getFlag();
        String interestDay = item.getInterest_day();

        // The constant is on the left of equals, so a null is_vip counts as not VIP instead of
        // throwing.
        boolean isVipProduct = Constants.IS_VIP_PRODUCT.equals(is_vip);
        ImageView iv = helper.getView(R.id.iv);
        TextView tvApply = helper.getView(R.id.tvApply);
        // The apply button is selected for non-VIP products and unselected for VIP ones.
        tvApply.setSelected(!isVipProduct);

        ImagePresenter.getInstance().loadImageWithPlaceholder(mActivity, logo, iv);
        // The background is cleared after the load call, so only what the image load sets on the
        // view remains.
        iv.setBackground(null);

        helper.setText(R.id.tvTitle, name);
        helper.setText(R.id.tvAmount, rmb);
        helper.setText(R.id.tvTermRate, interestDay);
        helper.setText(R.id.tvLabel, flag);
    }
}
