/*
 * Binds each CharacterBean to one row made of an image and a title, with no state kept by the
 * adapter.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.bean.CharacterBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CharacterAdapter extends BaseQuickAdapter<CharacterBean, BaseViewHolder> {
    public CharacterAdapter(int layoutResId, @Nullable List<CharacterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CharacterBean item) {
        // getRes is used as a drawable resource id, not a URL or file.
        helper.setImageResource(R.id.iv, item.getRes());
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
