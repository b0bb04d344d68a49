/*
 * Shows one image cell per refund item. A row with a file path loads that local file into iv and
 * hides the tvAdd prompt, and a row without one shows the prompt instead. Full binds go through
 * convert; payload binds redraw the same cell from the current item.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.ApplyForRefundBean;
import com.mivezo.weizhonghuahua.support.manager.ImagePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.List;

public class ApplyForRefundAdapter extends BaseQuickAdapter<ApplyForRefundBean, BaseViewHolder> {
    private Activity activity;

    public ApplyForRefundAdapter(int layoutResId, @Nullable List<ApplyForRefundBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list means a partial refresh was requested, so the image cell is
        // rebuilt from the item now at this position.
        if (payloads.size() > 0) {
            setView(holder, getItem(position).getFullUrl());
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ApplyForRefundBean item) {
        setView(helper, item.getFullUrl());
    }

    private void setView(BaseViewHolder helper, String fullUrl) {
        // A null path means no image was picked yet. In that case the image view is left as it was
        // and only the add prompt is shown.
        if (fullUrl != null) {
            ImagePresenter.getInstance().loadImage(activity, new File(fullUrl), helper.getView(R.id.iv));
            helper.setVisible(R.id.tvAdd, false);
        } else {
            helper.setVisible(R.id.tvAdd, true);
        }
    }
}
