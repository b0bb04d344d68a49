/*
 * Feeds a banner with one text line per news entry. Each line is built from the entry's name and
 * quota through the home_message string resource. Views are inflated from item_message with the
 * stored context, and the holder caches its single TextView so binds do no lookups.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.response.HomeCarousNewsResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MessageAdapter extends BannerAdapter<HomeCarousNewsResponse.DataBean, MessageAdapter.MessageViewHolder> {
    private Context mContext;

    public MessageAdapter(List<HomeCarousNewsResponse.DataBean> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public MessageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; attachToRoot is false because the banner's
        // RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(inflate);
    }

    @Override
    public void onBindView(MessageViewHolder holder, HomeCarousNewsResponse.DataBean data, int position, int size) {
        String name = data.getName();
        String quota = data.getQuota();
        // The name fills the first format slot and the quota fills the second, so the resource's
        // placeholders must follow that order.
        holder.tv.setText(String.format(mContext.getString(R.string.home_message), name, quota));
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MessageViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }
}
