/*
 * Shows TermBean items as term labels followed by a months suffix. Exactly one row, the one whose
 * position matches the index stored by setSelectedTermPosition, is marked selected.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.TermBean;

import java.util.List;

public class TermAdapter extends BaseQuickAdapter<TermBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is shown as selected until a different index is set.
     */
    private int mSelectedTermPosition;
    public TermAdapter(int layoutResId, @Nullable List<TermBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedTermPosition(int selectedTermPosition) {
        // Only stores the index. Rows already on screen keep their old selected state until they
        // are bound again, for example after notifyDataSetChanged.
        mSelectedTermPosition = selectedTermPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, TermBean item) {
        helper.setText(R.id.tvTerm, item.getTerm() + "个月");
        // Every bound row gets an explicit true or false, so a recycled view drops any highlight
        // left over from its previous position.
        helper.getView(R.id.tvTerm).setSelected(helper.getAdapterPosition() == mSelectedTermPosition);
    }
}
