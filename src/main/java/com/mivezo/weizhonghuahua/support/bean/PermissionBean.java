/*
 * Immutable title and content pair for one permission, fixed in the constructor with no setters.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 权限说明：标题和内容
 */
public class PermissionBean {

    private String title;
    private String content;

    public PermissionBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
