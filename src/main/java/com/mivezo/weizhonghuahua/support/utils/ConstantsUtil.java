/*
 * Holds one ConstantsResponse.DataBean and exposes its fields to the rest of the app. setConstants
 * stores the bean in the single shared instance, and each getter reads straight from it, returning
 * null until setConstants has run with a non-null bean; calling setConstants again changes what
 * later getter calls see.
 */
package com.mivezo.weizhonghuahua.support.utils;

import com.mivezo.weizhonghuahua.support.response.ConstantsResponse;

import java.util.List;

/**
 * 模块名：缓存系统常量
 */
public class ConstantsUtil {

    /**
     * Null until setConstants runs; every getter checks it before reading.
     */
    private ConstantsResponse.DataBean mConstants;

    public static ConstantsUtil getInstance() {
        // The nested holder class is loaded only on first access, so the instance is created
        // lazily, and the JVM's class initialization creates it once.
        return Singleton.INSTANCE;
    }

    public void setConstants(ConstantsResponse.DataBean constants) {
        // Stores the reference as given; passing null sends every getter back to returning null.
        mConstants = constants;
    }

    /**
     * Null here can mean either that no bean was stored or that the bean's own value is null.
     */
    public List<ConstantsResponse.DataBean.VipfeeconBean> getVipfeecon() {
        if (mConstants != null)
            return mConstants.getVipfeecon();
        return null;
    }

    public List<ConstantsResponse.DataBean.Vipfeecon2Bean> getVipfeecon2() {
        if (mConstants != null)
            return mConstants.getVipfeecon2();
        return null;
    }

    public List<ConstantsResponse.DataBean.Vipfeecon3Bean> getVipfeecon3() {
        if (mConstants != null)
            return mConstants.getVipfeecon3();
        return null;
    }

    public List<String> getAssess_type() {
        if (mConstants != null)
            return mConstants.getAssess_type();
        return null;
    }

    public String getAssess_num() {
        if (mConstants != null)
            return mConstants.getAssess_num();
        return null;
    }

    public String getVipnum() {
        if (mConstants != null)
            return mConstants.getVipnum();
        return null;
    }

    /**
     * 版本号
     */
    public String getApp_version(){
        if (mConstants != null)
            return mConstants.getApp_version();
        return null;
    }
    /**
     * 版本链接
     */
    public String getAndroid_url(){
        if (mConstants != null)
            return mConstants.getAndroid_url();
        return null;
    }

    /**
     * vip 提示语
     * @return
     */
public  String getOpenvip_dialog(){
    if (mConstants != null)
        return mConstants.getOpenvip_dialog();
    return null;
}

    /**
     * vip 开通弹框
     * @return
     */
    public  String getOpenvip_title(){
        if (mConstants != null)
            return mConstants.getOpenvip_title();
        return null;
    }

    /**
     * vip 开通提示语
     * @return
     */
    public  String getOpenvip_txt(){
        if (mConstants != null)
            return mConstants.getOpenvip_txt();
        return null;
    }

    /**
     * 无法办理借款时 展示语
     * @return
     */
    public String getList_title(){
        if (mConstants != null)
            return mConstants.getList_title();
        return null;
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first touched, which in this class
     * only getInstance does.
     */
    private static final class Singleton {
        private static final ConstantsUtil INSTANCE = new ConstantsUtil();
    }

    /**
     * 展示文案
     * @return
     */
    public String getCredit_tip(){
        if (mConstants != null)
            return mConstants.getCredit_tip();
        return null;
    }

    /**
     * 客服电话
     * @return
     */
    public String getServer_tel(){
        if (mConstants != null)
            return mConstants.getServer_tel();
        return null;
    }

    /**
     * 工作时间
     * @return
     */
    public String getWorktime(){
        if (mConstants != null)
            return mConstants.getWorktime();
        return null;
    }
}
