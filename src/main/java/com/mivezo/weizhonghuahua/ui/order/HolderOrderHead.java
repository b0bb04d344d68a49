/*
 * Header row for the order list, with setters for an available-quota text, a background drawable
 * and the visibility of a grouped set of views. OrderFragment calls these setters when it picks a
 * page state. Tapping the apply text leaves the order screen for the main screen's first tab.
 */
package com.mivezo.weizhonghuahua.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.base.BaseViewHolder;
import com.mivezo.weizhonghuahua.support.event.EventSelectTab;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class HolderOrderHead extends BaseViewHolder {
    @BindView(R.id.tvAvailableQuota)
    TextView tvAvailableQuota;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.gr)
    Group gr;


    public HolderOrderHead(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        super.initView();

    }


    @Override
    public void initListener() {
        super.initListener();

        // This does the same as the empty view's apply button in OrderFragment, so both buttons
        // lead to the same place.
        tvApply.setOnClickListener(view -> {
            //返回到首页
            BaseApplication.getInstance().finishExceptActivity(MainActivity.class);
            //切换到首页的第一个标签
            EventBus.getDefault().post(new EventSelectTab(0));
        });

    }


    public void setAvailableQuota(String availableQuota) {
        // A null quota leaves the text that is already shown.
        if (availableQuota != null){
            tvAvailableQuota.setText(availableQuota);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.INVISIBLE, which the
     * ConstraintLayout Group applies to each view it references.
     */
    public void setGr(int visibility) {
        gr.setVisibility(visibility);
    }

    public void setBg(int resId){
        ivBg.setBackgroundResource(resId);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.holder_order_head;
    }

}
