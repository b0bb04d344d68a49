/*
 * Binds menu rows made of an icon and a title, and hides the divider under the last row.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.MineBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
    public MineAdapter(int layoutResId, @Nullable List<MineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MineBean item) {
        helper.setImageResource(R.id.iv, item.getRes());
        helper.setText(R.id.tvTitle, item.getTitle());
        try {
            // With 4 items, position 3 hides the line and the others show it. Any exception here
            // is swallowed, leaving the line's visibility as it was.
            helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() - 1);
        } catch (Exception e) {
        }
    }
}
