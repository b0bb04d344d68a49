/*
 * Binds each SettingBean to a row of the layout passed to the constructor. Title, content text and
 * arrow visibility come from the bean, and the divider line is hidden on the final row.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.SettingBean;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingBean, BaseViewHolder> {
    public SettingAdapter(int layoutResId, @Nullable List<SettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setVisible(R.id.ivArrow, item.isShowArrow());
        // Adapter positions count from zero, so with 5 items only the row at position 4 equals
        // getItemCount() - 1 and loses its divider line.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() -1);
    }
}
