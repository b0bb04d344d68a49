/*
 * Response feeding the home carousel: a list of entries, each pairing a user name with a quota
 * kept as a string.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

import java.util.List;

/**
 * 首页轮播消息返回
 */
public class HomeCarousNewsResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 用户名
         */
        private String name;
        /**
         * 额度
         */
        private String quota;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The quota is text as received, so formatting or arithmetic needs parsing first.
         */
        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }
    }
}
