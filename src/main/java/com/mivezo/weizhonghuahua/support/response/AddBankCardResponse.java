/*
 * Response to adding a bank card: the shared code and msg, plus data holding the new card's
 * bank_card_id as a string.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

/**
 * 添加银行卡返回
 */
public class AddBankCardResponse extends BaseResponse {

    /**
     * Starts null, so check it before reading bank_card_id.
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
         * 银行卡id
         */
        private String bank_card_id;

        public String getBank_card_id() {
            return bank_card_id;
        }

        public void setBank_card_id(String bank_card_id) {
            this.bank_card_id = bank_card_id;
        }
    }
}
