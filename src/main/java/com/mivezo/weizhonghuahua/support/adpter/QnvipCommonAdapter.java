/*
 * Backs a ListView in which every row inflates the same layout, and subclasses fill each row in
 * setItemView. The adapter keeps its own list, which setData replaces. getView reuses recycled
 * rows by storing a MyViewHolder in each row view's tag, and the holder caches child views by id.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器：每行用同一个布局，子类在 setItemView 中填充
 */
public abstract class QnvipCommonAdapter<T> extends BaseAdapter {

    private Context mContext;
    private int mLayoutId;
    private List<T> mList = new ArrayList<>();

    public QnvipCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * 设置数据并刷新，传 null 为清空
     */
    public void setData(List<T> data) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't show until setData runs again; null leaves the list empty.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A recycled row already carries its holder in the tag set below, so only new rows are
        // inflated and wrapped.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        setItemView(holder, getItem(position), position);
        return convertView;
    }

    /**
     * 填充一行
     */
    public abstract void setItemView(MyViewHolder holder, T item, int position);

    /**
     * 行视图缓存，按 id 查找子控件
     */
    public static class MyViewHolder {
        private View mItemView;
        private SparseArray<View> mViews = new SparseArray<>();

        public MyViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getView(int id) {
            View view = mViews.get(id);
            // Whatever findViewById returns is cached, so an id the row lacks stores null and is
            // looked up again on the next call.
            if (view == null) {
                view = mItemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
