/*
 * Inflates a layout into a standalone view, binds its ButterKnife fields to this holder, then runs
 * the init hooks in order; the host takes the finished view from getContentView.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder {

    private View mContentView;
    private BaseActivity mActivity;
    private BaseFragment mFragment;


    public BaseViewHolder(BaseActivity activity) {
        mActivity = activity;
        // With a null parent, the layout params of the inflated root are not applied.
        mContentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        ButterKnife.bind(BaseViewHolder.this, mContentView);
        // These hooks run inside the superclass constructor, before subclass field initializers
        // and before setFragment can be called, so getFragment returns null in them.
        initView();
        initData();
        initListener();
        initRequest();
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    public abstract int getLayoutResId();

    public void initRequest() {

    }

    public void initListener() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public View getContentView() {
        return mContentView;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public BaseFragment getFragment() {
        return mFragment;
    }
}
