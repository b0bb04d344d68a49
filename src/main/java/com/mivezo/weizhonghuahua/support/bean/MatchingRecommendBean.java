/*
 * Plain holder for a title and two display flags, one for visibility and one for animation. The
 * constructor sets all three together, and the setters change them later.
 */
package com.mivezo.weizhonghuahua.support.bean;

public class MatchingRecommendBean {

    private boolean isShow;
    private boolean showAnim;
    private String title;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is the only constructor, so every instance starts with all three values supplied by the
     * caller.
     */
    public MatchingRecommendBean(boolean isShow, boolean showAnim, String title) {

        this.isShow = isShow;
        this.showAnim = showAnim;
        this.title = title;
    }
}
