/*
 * Callback reporting the clicked view's id together with a position.
 */
package com.mivezo.weizhonghuahua.support.listener;

public interface OnCommonClickListener {
    void onClick(int viewId, int position);
}
