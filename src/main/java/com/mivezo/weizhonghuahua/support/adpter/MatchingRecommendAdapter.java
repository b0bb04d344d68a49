/*
 * Shows matching steps where a step's row can be hidden, show a spinning icon with a fixed
 * in-progress title, or show its own title. Both full and payload binds share setView. The payload
 * path then, for finished steps, clears the spin again and restores the item's own title. The
 * divider line under a row depends on both the spin state and the row's position.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.MatchingRecommendBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MatchingRecommendAdapter extends BaseQuickAdapter<MatchingRecommendBean, BaseViewHolder> {
    private Animation animation;

    public MatchingRecommendAdapter(int layoutResId, @Nullable List<MatchingRecommendBean> data) {
        super(layoutResId, data);
        // One rotation is shared by all rows: a full turn about the icon's centre every 600 ms, at
        // linear speed, repeating until cleared.
        animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            // Only non-empty payloads take this path; an empty list falls through to the normal
            // full bind done by super.
            setView(holder, getItem(position).isShow(), getItem(position).getTitle(), getItem(position).isShowAnim());
            if (!getItem(position).isShowAnim()) {
                holder.getView(R.id.ivAnim).clearAnimation();
                holder.setText(R.id.tvTitle, getItem(position).getTitle());
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchingRecommendBean item) {
        setView(helper, item.isShow(), item.getTitle(), item.isShowAnim());
    }

    private void setView(BaseViewHolder helper, boolean show, String title, boolean showAnim) {
        helper.setGone(R.id.clItem, !show);
        helper.setText(R.id.tvTitle, title);
        ImageView anim = helper.getView(R.id.ivAnim);
        anim.setSelected(!showAnim);
        if (showAnim) {
            anim.startAnimation(animation);
            // While spinning, the item's title is overwritten by the fixed in-progress text set
            // just before.
            helper.setText(R.id.tvTitle, "进行中...");
        } else {
            anim.clearAnimation();
        }
        // The line is hidden when the row is spinning or is the last row. For example, with 3
        // items, position 2 hides it, position 0 spinning hides it, and position 0 idle shows it.
        helper.setVisible(R.id.line, !(showAnim || helper.getAdapterPosition() == getItemCount() - 1));
    }
}
