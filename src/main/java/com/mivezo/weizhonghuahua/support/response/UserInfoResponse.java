/*
 * Response carrying the current user's profile in one DataBean: identity and verification state,
 * membership, the bank card as a nested BankCardBean, the bind count, the vip page link and
 * service contacts. Flags such as is_realse and is_vip are Strings in which "1" means yes, so they
 * are compared as text. bank_bind_count is the only int and reads 0 when unset.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

/**
 * 用户信息返回
 */
public class UserInfoResponse extends BaseResponse {

    /**
     * Starts null, so check it before reading any profile field.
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
         * 真实姓名
         */
        private String realse_name;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 身份证号
         */
        private String id_card;
        /**
         * 是否实名认证：1 已认证
         */
        private String is_realse;
        /**
         * 是否会员：1 是
         */
        private String is_vip;
        /**
         * 银行卡
         */
        private BankCardBean bank_card;
        /**
         * 银行卡id
         */
        private String bank_card_id;
        /**
         * 绑卡次数
         */
        private int bank_bind_count;
        /**
         * 会员页面地址
         */
        private String vip_url;
        /**
         * 客服电话
         */
        private String serviceTel;
        /**
         * 客服邮箱
         */
        private String serviceEmail;

        public String getRealse_name() {
            return realse_name;
        }

        public void setRealse_name(String realse_name) {
            this.realse_name = realse_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        /**
         * By the field's note only "1" means verified; "1".equals(getIs_realse()) is false for "0"
         * and for null, without throwing.
         */
        public String getIs_realse() {
            return is_realse;
        }

        public void setIs_realse(String is_realse) {
            this.is_realse = is_realse;
        }

        /**
         * Uses the same "1" rule as is_realse, while MemberProductListResponse marks its is_vip
         * with "Y", so the two flags can't share one check.
         */
        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Null when no card object is present; whether the card is bound is read from its
         * card_contract_id, not from this reference being non-null.
         */
        public BankCardBean getBank_card() {
            return bank_card;
        }

        public void setBank_card(BankCardBean bank_card) {
            this.bank_card = bank_card;
        }

        /**
         * Card id kept apart from bank_card as a String, like bank_card_id in AddBankCardResponse.
         */
        public String getBank_card_id() {
            return bank_card_id;
        }

        public void setBank_card_id(String bank_card_id) {
            this.bank_card_id = bank_card_id;
        }

        /**
         * A plain int, so a missing value reads as 0 rather than null.
         */
        public int getBank_bind_count() {
            return bank_bind_count;
        }

        public void setBank_bind_count(int bank_bind_count) {
            this.bank_bind_count = bank_bind_count;
        }

        /**
         * A plain string here, while GetVipUrlResponse wraps its vip_url in an object holding
         * link.
         */
        public String getVip_url() {
            return vip_url;
        }

        public void setVip_url(String vip_url) {
            this.vip_url = vip_url;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public void setServiceEmail(String serviceEmail) {
            this.serviceEmail = serviceEmail;
        }

        /**
         * Card details nested in the profile; all four fields are Strings and start null.
         */
        public static class BankCardBean {
            /**
             * 银行名称
             */
            private String name;
            /**
             * 银行卡号
             */
            private String card;
            /**
             * 预留手机号
             */
            private String phone;
            /**
             * 绑卡协议号，非空表示已绑定
             */
            private String card_contract_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Test for both null and empty, for example with TextUtils.isEmpty, because a bare
             * null check lets an empty string count as bound.
             */
            public String getCard_contract_id() {
                return card_contract_id;
            }

            public void setCard_contract_id(String card_contract_id) {
                this.card_contract_id = card_contract_id;
            }
        }
    }
}
