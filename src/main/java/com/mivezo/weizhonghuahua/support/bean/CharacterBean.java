/*
 * Immutable pair of an int resource id and a title, both fixed in the constructor.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 首页特点项：图标和文字
 */
public class CharacterBean {

    private int res;
    private String title;

    public CharacterBean(int res, String title) {
        this.res = res;
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }
}
