/*
 * Mutable pair for one refund image; both fields start null and are set independently through
 * setters.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 退款申请图片：fullUrl 为本地路径，url 为上传后的服务器地址
 */
public class ApplyForRefundBean {

    private String fullUrl;
    private String url;

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
