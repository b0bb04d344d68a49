/*
 * One row of the limit check list. The title is fixed at construction, while status, showAnima and
 * show have setters so the row can change in place.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 额度检测项：标题、状态文字、是否转圈、是否显示
 */
public class GetLimitBean {

    private String title;
    private String status;
    /**
     * Separate from show, so a row can be visible without its spinning animation.
     */
    private boolean showAnima;
    private boolean show;

    public GetLimitBean(String title, String status, boolean showAnima, boolean show) {
        this.title = title;
        this.status = status;
        this.showAnima = showAnima;
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShowAnima() {
        return showAnima;
    }

    public void setShowAnima(boolean showAnima) {
        this.showAnima = showAnima;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
