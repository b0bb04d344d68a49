/*
 * Response carrying app-wide constants in one DataBean. These include display texts for the vip
 * and loan screens, the service phone and working hours, the latest app version with its Android
 * download url, assessment types and counts, and three vip fee lists. Every scalar is a String and
 * every field starts null, so callers parse and null-check values themselves.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

import java.util.List;

/**
 * 系统常量表返回
 */
public class ConstantsResponse extends BaseResponse {

    /**
     * Starts null, so check it before reading any constant.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The element classes declare no fields, so these three lists hold only empty placeholder
         * objects and their count.
         */
        private List<VipfeeconBean> vipfeecon;
        private List<Vipfeecon2Bean> vipfeecon2;
        private List<Vipfeecon3Bean> vipfeecon3;
        /**
         * 评估类型
         */
        private List<String> assess_type;
        /**
         * 评估数量
         */
        private String assess_num;
        /**
         * 会员数量
         */
        private String vipnum;
        /**
         * 最新版本号
         */
        private String app_version;
        /**
         * 安卓下载地址
         */
        private String android_url;
        /**
         * vip 提示语
         */
        private String openvip_dialog;
        /**
         * vip 开通弹框
         */
        private String openvip_title;
        /**
         * vip 开通提示语
         */
        private String openvip_txt;
        /**
         * 无法办理借款时 展示语
         */
        private String list_title;
        /**
         * 展示文案
         */
        private String credit_tip;
        /**
         * 客服电话
         */
        private String server_tel;
        /**
         * 工作时间
         */
        private String worktime;

        public List<VipfeeconBean> getVipfeecon() {
            return vipfeecon;
        }

        public void setVipfeecon(List<VipfeeconBean> vipfeecon) {
            this.vipfeecon = vipfeecon;
        }

        public List<Vipfeecon2Bean> getVipfeecon2() {
            return vipfeecon2;
        }

        public void setVipfeecon2(List<Vipfeecon2Bean> vipfeecon2) {
            this.vipfeecon2 = vipfeecon2;
        }

        public List<Vipfeecon3Bean> getVipfeecon3() {
            return vipfeecon3;
        }

        public void setVipfeecon3(List<Vipfeecon3Bean> vipfeecon3) {
            this.vipfeecon3 = vipfeecon3;
        }

        /**
         * A null list and an empty list are separate cases; check both before showing types.
         */
        public List<String> getAssess_type() {
            return assess_type;
        }

        public void setAssess_type(List<String> assess_type) {
            this.assess_type = assess_type;
        }

        /**
         * A count kept as a String, so callers must parse it and handle null or non-numeric text.
         */
        public String getAssess_num() {
            return assess_num;
        }

        public void setAssess_num(String assess_num) {
            this.assess_num = assess_num;
        }

        /**
         * Also a String, so it needs parsing before any numeric use.
         */
        public String getVipnum() {
            return vipnum;
        }

        public void setVipnum(String vipnum) {
            this.vipnum = vipnum;
        }

        /**
         * The version is text, so comparing it with the installed version is left to callers;
         * plain string order puts "1.10" before "1.9".
         */
        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        /**
         * The update download location, null when unset.
         */
        public String getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(String android_url) {
            this.android_url = android_url;
        }

        public String getOpenvip_dialog() {
            return openvip_dialog;
        }

        public void setOpenvip_dialog(String openvip_dialog) {
            this.openvip_dialog = openvip_dialog;
        }

        public String getOpenvip_title() {
            return openvip_title;
        }

        public void setOpenvip_title(String openvip_title) {
            this.openvip_title = openvip_title;
        }

        public String getOpenvip_txt() {
            return openvip_txt;
        }

        public void setOpenvip_txt(String openvip_txt) {
            this.openvip_txt = openvip_txt;
        }

        /**
         * Shown when no loan can be taken; it may be null, so fall back before displaying it.
         */
        public String getList_title() {
            return list_title;
        }

        public void setList_title(String list_title) {
            this.list_title = list_title;
        }

        public String getCredit_tip() {
            return credit_tip;
        }

        public void setCredit_tip(String credit_tip) {
            this.credit_tip = credit_tip;
        }

        /**
         * Kept as raw text, so any formatting or dialing is up to the caller.
         */
        public String getServer_tel() {
            return server_tel;
        }

        public void setServer_tel(String server_tel) {
            this.server_tel = server_tel;
        }

        /**
         * Free text; nothing here parses it as a time range.
         */
        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        /**
         * 会员费配置，应用不读取其内容
         */
        public static class VipfeeconBean {
        }

        /**
         * Empty like VipfeeconBean, so elements of vipfeecon2 keep no content.
         */
        public static class Vipfeecon2Bean {
        }

        /**
         * Empty as well, so vipfeecon3 elements keep no content.
         */
        public static class Vipfeecon3Bean {
        }
    }
}
