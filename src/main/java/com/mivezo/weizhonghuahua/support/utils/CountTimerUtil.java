/*
 * Runs a countdown on the main looper. start() parses the configured count, then a single Runnable
 * decrements it every mDelay ms, reposts itself while the value is still positive and reports each
 * new value to the listener. start() and stop() both remove pending ticks first, so at most one
 * tick is queued at a time.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 功能描述：倒计时工具类（主线程回调）
 * 从 n 开始，每隔 delay 毫秒减一并回调新的值："n-1" … "1"、"0"，回调 "0" 后结束
 */
public class CountTimerUtil {

    /**
     * Bound to the main looper, so ticks and listener calls run on the main thread whichever
     * thread calls start().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDefaultSeconds = "60";
    private int mDelay = 1000;
    private int mCurrent;
    private OnCountTimerListener mListener;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrent--;
            // 先安排下一次，回调里调用 stop()/start() 仍然有效
            if (mCurrent > 0) {
                mHandler.postDelayed(this, mDelay);
            }
            if (mListener != null) {
                mListener.onCountTimer(String.valueOf(mCurrent));
            }
        }
    };

    /**
     * 设置倒计时总数
     */
    public void setDefaultSeconds(String seconds) {
        mDefaultSeconds = seconds;
    }

    /**
     * 设置间隔（毫秒），默认 1000
     */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    public void setOnCountTimerListener(OnCountTimerListener listener) {
        mListener = listener;
    }

    /**
     * 开始倒计时，正在进行时从头开始
     */
    public void start() {
        mHandler.removeCallbacks(mTickRunnable);
        // A non-numeric count makes Integer.parseInt throw here; with "3" the listener receives
        // "2", "1" and then "0".
        mCurrent = Integer.parseInt(mDefaultSeconds);
        mHandler.postDelayed(mTickRunnable, mDelay);
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        mHandler.removeCallbacks(mTickRunnable);
    }

    /**
     * 倒计时回调
     */
    public interface OnCountTimerListener {
        void onCountTimer(String second);
    }
}
