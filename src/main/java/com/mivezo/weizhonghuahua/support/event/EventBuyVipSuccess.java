package com.mivezo.weizhonghuahua.support.event;

/**
 * 购买成为VIP成功事件
 */
public class EventBuyVipSuccess {
}
