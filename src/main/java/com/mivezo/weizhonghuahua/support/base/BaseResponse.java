/*
 * Shared code and msg envelope that the response classes extend, each adding its own data field.
 */
package com.mivezo.weizhonghuahua.support.base;

/**
 * 接口返回基类：code 为 1 表示成功，msg 为提示语
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
