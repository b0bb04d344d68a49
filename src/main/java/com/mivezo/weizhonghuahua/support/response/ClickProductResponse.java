package com.mivezo.weizhonghuahua.support.response;

import com.mivezo.weizhonghuahua.support.base.BaseResponse;

/**
 * 产品点击上报返回，只读 code
 */
public class ClickProductResponse extends BaseResponse {
}
