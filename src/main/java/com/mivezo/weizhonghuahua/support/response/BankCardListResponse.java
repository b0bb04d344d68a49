/*
 * Response listing the user's bank cards: the shared code and msg, plus a data list with one
 * DataBean per card holding its bank name and card number, both as strings.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

import java.util.List;

/**
 * 我的银行卡列表返回
 */
public class BankCardListResponse extends BaseResponse {

    /**
     * Starts null rather than empty, so check it before iterating.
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
         * 银行名称
         */
        private String bank_name;
        /**
         * 银行卡号
         */
        private String bank_card;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }
    }
}
