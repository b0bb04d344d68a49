/*
 * Response carrying bank names as a plain string list in data, alongside the shared code and msg.
 */
package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

import java.util.List;

/**
 * 银行卡类型（银行名称）列表返回
 */
public class BankCardTypeResponse extends BaseResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
