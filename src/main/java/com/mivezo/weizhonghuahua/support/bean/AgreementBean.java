/*
 * Immutable title and url pair, fixed in the constructor with no setters.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 协议：标题和地址
 */
public class AgreementBean {

    private String title;
    private String url;

    public AgreementBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
