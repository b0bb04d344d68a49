/*
 * EventBus event carrying the target tab index; the constructor does not check its range.
 */
package com.mivezo.weizhonghuahua.support.event;

/**
 * 切换主页标签事件
 */
public class EventSelectTab {

    /**
     * 标签下标：0 首页，1 订单，2 我的
     */
    private int index;

    public EventSelectTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
