/*
 * Permission tip dialog with a title, a text and a list of PermissionBean rows that show each
 * permission's title and content. tvNext dismisses the dialog, then passes its id and 0 to
 * mOnCommonClickListener. The setters write to views found in initView and do nothing before the
 * dialog has been created.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.QnvipCommonAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;
import com.mivezo.weizhonghuahua.support.bean.PermissionBean;

import java.util.List;

/**
 * 权限提示
 */
public class PermissionTipDialog extends BaseDialog implements View.OnClickListener {


    private TextView tvTitle, tvContent, tvNext;
    private QnvipCommonAdapter mAdapter;

    public PermissionTipDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvNext = findViewById(R.id.tvNext);
        ListView lvPermission = findViewById(R.id.lvPermission);
        mAdapter = new QnvipCommonAdapter<PermissionBean>(mContext, R.layout.item_permission) {
            @Override
            public void setItemView(MyViewHolder holder, PermissionBean p, int position) {
                // These locals hide the dialog's fields of the same names and point to views
                // inside the row, not to the dialog's header.
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                tvTitle.setText(p.getTitle());
                tvContent.setText(p.getContent());
            }
        };
        lvPermission.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // dismiss is called before the listener runs.
        dismiss();
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    /**
     * mAdapter exists only after initView, so this call must wait until onCreate has run.
     */
    public void setData(List<PermissionBean> data) {
        mAdapter.setData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip_permission;
    }
}
