/*
 * Drives a list of limit steps, each with a title, a status text and an icon that spins while the
 * step is in progress. The row is hidden when isShow is false. convert does full binds and can
 * start or stop the spin. A payload bind refreshes visibility, status and the selected styling,
 * and can stop the spin but never starts one; only convert calls startAnimation.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.GetLimitBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class GetLimitAdapter extends BaseQuickAdapter<GetLimitBean, BaseViewHolder> {
    private Animation animation;

    public GetLimitAdapter(int layoutResId, @Nullable List<GetLimitBean> data) {
        super(layoutResId, data);
        // One rotation is built per adapter and reused by every row. It turns the icon a full 360
        // degrees about its own centre (0.5, 0.5) every 600 ms, at constant speed because of the
        // linear interpolator, and repeats until cleared.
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
            // A payload bind leaves tvTitle untouched and updates only the fields that change as a
            // step progresses.
            holder.setGone(R.id.clItem, !getItem(position).isShow());
            holder.setText(R.id.tvStatus, getItem(position).getStatus());
            ImageView anima = holder.getView(R.id.ivAnima);
            anima.setSelected(!getItem(position).isShowAnima());
            TextView status = holder.getView(R.id.tvStatus);
            status.setText(getItem(position).getStatus());
            status.setSelected(!getItem(position).isShowAnima());
            // Once the item stops animating, the spin is cleared here; a row switched on to
            // animate keeps whatever animation state its view already had.
            if (!getItem(position).isShowAnima()) {
                anima.clearAnimation();
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetLimitBean item) {
        helper.setGone(R.id.clItem, !item.isShow());
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView anima = helper.getView(R.id.ivAnima);
        anima.setSelected(!item.isShowAnima());
        TextView status = helper.getView(R.id.tvStatus);
        status.setText(item.getStatus());
        status.setSelected(!item.isShowAnima());
        // Selected state is the inverse of animating, so text and icon switch style when the spin
        // ends. A recycled row that was spinning stops when bound to an item that is not.
        if (item.isShowAnima()) {
            anima.startAnimation(animation);
        } else {
            anima.clearAnimation();
        }
    }
}
