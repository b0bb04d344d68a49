/*
 * Base for fragments hosted in a BaseActivity. It inflates getLayoutResId, binds ButterKnife
 * views, and then in onViewCreated runs getIntentData, initData, initView and initListener in that
 * order. From onCreate to onDestroy it is registered with the default EventBus, so posted events
 * reach onEventMainThread. onResume calls lazyLoad once per fragment instance and
 * refreshWhenVisible on each later resume, and mActivity holds the host only while the fragment is
 * attached.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：加载布局并绑定控件，按 BaseActivity 的顺序调用初始化方法，
 * 第一次可见时 lazyLoad，之后每次回到可见时 refreshWhenVisible
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 所在的 BaseActivity，onAttach 时赋值
     */
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;
    private boolean isLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Kept so that onDestroyView can release the bindings made on this view.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the bundle passed here is null.
        getIntentData(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 只让当前页走到 onResume，所以这里就是页面可见
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        } else {
            refreshWhenVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * 接收所有事件，子类重写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutResId();

    /**
     * 获取传入的参数
     */
    public void getIntentData(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * 设置监听
     */
    public void initListener() {
    }

    /**
     * 第一次可见时加载
     */
    public void lazyLoad() {
    }

    /**
     * 之后每次回到可见时刷新
     */
    public void refreshWhenVisible() {
    }

    /**
     * 页面已离开或正在关闭
     */
    public boolean isActivityNull() {
        // Check this in callbacks that may run after detach, because skipToActivity and showToast
        // call mActivity without a null check.
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * 页面跳转，带进入动画
     */
    public void skipToActivity(Context context, Class clazz) {
        mActivity.skipToActivity(context, clazz);
    }

    public void showToast(String text) {
        mActivity.showToast(text);
    }
}
