/*
 * Immutable settings row holding title, content and a showArrow flag, all fixed in the constructor
 * with no setters, so changing a row means building a new one.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 设置项：标题、内容、是否显示箭头
 */
public class SettingBean {

    private String title;
    private String content;
    private boolean showArrow;

    public SettingBean(String title, String content, boolean showArrow) {
        this.title = title;
        this.content = content;
        this.showArrow = showArrow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowArrow() {
        return showArrow;
    }
}
