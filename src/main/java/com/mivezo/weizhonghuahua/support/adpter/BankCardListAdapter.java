/*
 * Lists bank cards, showing each card's bank name and its card number after passing through
 * CommonUtil.getEncryptionBankCard.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.response.BankCardListResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<BankCardListResponse.DataBean, BaseViewHolder> {
    public BankCardListAdapter(int layoutResId, @Nullable List<BankCardListResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BankCardListResponse.DataBean item) {
        helper.setText(R.id.tvBankCardName, item.getBank_name());
        // The raw card number from the response is never put on screen directly; only the helper's
        // output is.
        helper.setText(R.id.tvBankCardNo, CommonUtil.getEncryptionBankCard(item.getBank_card()));
    }
}
