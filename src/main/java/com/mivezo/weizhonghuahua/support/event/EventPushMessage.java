package com.mivezo.weizhonghuahua.support.event;

/**
 * 推送消息事件
 */
public class EventPushMessage {
}
