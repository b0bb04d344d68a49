/*
 * Response whose link sits two levels deep, at data, then vip_url, then link, so reading it needs
 * a null check at each level.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

/**
 * 获取会员页面链接返回
 */
public class GetVipUrlResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An object here, unlike the plain string vip_url in UserInfoResponse.
         */
        private VipUrlBean vip_url;

        public VipUrlBean getVip_url() {
            return vip_url;
        }

        public void setVip_url(VipUrlBean vip_url) {
            this.vip_url = vip_url;
        }

        public static class VipUrlBean {
            /**
             * 会员页面地址
             */
            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
