package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

/**
 * 发送验证码返回，只读 code 和 msg
 */
public class SendSmsResponse extends BaseResponse {
}
