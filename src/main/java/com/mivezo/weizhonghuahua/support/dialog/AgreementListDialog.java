/*
 * Lists agreements by title. Tapping a row opens WebActivity with that row's title and URL, and
 * tapping tvNext closes the dialog and then notifies mOnCommonClickListener with the id and 0.
 * setData fills both the adapter, which draws the rows, and mList, which the row and click
 * callbacks index by position.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.QnvipCommonAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;
import com.mivezo.weizhonghuahua.support.bean.AgreementBean;
import com.mivezo.weizhonghuahua.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议列表弹窗
 */
public class AgreementListDialog extends BaseDialog implements View.OnClickListener {


    private List<AgreementBean> mList;
    private TextView tvNext;
    private QnvipCommonAdapter mAdapter;

    public AgreementListDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void initView() {
        tvNext = findViewById(R.id.tvNext);
        ListView lvPermission = findViewById(R.id.lvPermission);
        mAdapter = new QnvipCommonAdapter<AgreementBean>(mContext, R.layout.item_agreement) {
            @Override
            public void setItemView(MyViewHolder holder, AgreementBean p, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                View line = holder.getView(R.id.line);
                tvTitle.setText(p.getTitle());
                // Hides the divider under the last row only: with three items, positions 0 and 1
                // show it and position 2 does not.
                line.setVisibility(position == AgreementListDialog.this.getList().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        lvPermission.setOnItemClickListener((parent, view, position, id) -> {
            // Looks the item up by position in mList, so mList must hold the same items in the
            // same order as the adapter.
            String url = getList().get(position).getUrl();
            String title = getList().get(position).getTitle();
            WebActivity.skipWebActivity(mContext, title, url);
        });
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

    /**
     * mAdapter is created in initView, which runs in onCreate, so the dialog must be shown or
     * created before this is called.
     */
    public void setData(List<AgreementBean> data) {
        mAdapter.setData(data);
        // The mirror list is refilled like the adapter's, so it holds the same items.
        getList().clear();
        if (data != null) {
            getList().addAll(data);
        }
    }

    /**
     * Created lazily, so the list is empty rather than null before setData.
     */
    private List<AgreementBean> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement_list;
    }
}
