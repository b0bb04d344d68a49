/*
 * Response listing member products, with one DataBean per product holding its id, name, logo,
 * limit, features, tags, description, count, rate, term and link. Every field is a String and
 * starts null, so numeric values such as rmb, count and interest_day need parsing, and flags are
 * compared as text.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

import java.util.List;

/**
 * 会员产品列表返回
 */
public class MemberProductListResponse extends BaseResponse {

    /**
     * Starts null, and an unset list differs from an empty one, so check both before binding rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 产品id
         */
        private String id;
        /**
         * 产品名称
         */
        private String name;
        /**
         * 产品图标
         */
        private String logo;
        /**
         * 会员产品：Y 是
         */
        private String is_vip;
        /**
         * 额度
         */
        private String rmb;
        /**
         * 特点
         */
        private String features;
        /**
         * 标签
         */
        private String flag;
        /**
         * 描述
         */
        private String description;
        /**
         * 数量
         */
        private String count;
        /**
         * 期限利率
         */
        private String interest_day;
        /**
         * 期限
         */
        private String deadline2;
        /**
         * 产品链接
         */
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * By the field's note only "Y" marks a member product; "Y".equals(getIs_vip()) also copes
         * with null without a NullPointerException.
         */
        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * The limit is text, so it must be parsed before arithmetic; Integer.parseInt turns "5000"
         * into 5000 but throws on an empty or non-numeric string.
         */
        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        /**
         * Tag text as received; splitting it into separate tags is left to the caller.
         */
        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Rate as text; its unit and period come from the server, not from this class.
         */
        public String getInterest_day() {
            return interest_day;
        }

        public void setInterest_day(String interest_day) {
            this.interest_day = interest_day;
        }

        /**
         * The term is text here, unlike the int term in TermBean.
         */
        public String getDeadline2() {
            return deadline2;
        }

        public void setDeadline2(String deadline2) {
            this.deadline2 = deadline2;
        }

        /**
         * Product link as received; nothing here checks its form.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
