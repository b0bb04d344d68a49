package com.mivezo.weizhonghuahua.support.event;

/**
 * 绑定银行卡事件
 */
public class EventBindCard {
}
