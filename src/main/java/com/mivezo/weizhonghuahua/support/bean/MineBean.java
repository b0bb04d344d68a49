/*
 * Immutable menu entry whose three fields are fixed in the constructor; id and res are plain ints
 * and are not checked here.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 我的页面菜单项：id 决定点击行为，res 为图标
 */
public class MineBean {

    private int id;
    private int res;
    private String title;

    public MineBean(int id, int res, String title) {
        this.id = id;
        this.res = res;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }
}
