/*
 * Empty marker event that signals the network is unavailable and carries no data.
 */
package com.mivezo.weizhonghuahua.support.event;

/**
 * 无网络事件
 */
public class EventNoNetwork {
    public EventNoNetwork() {
    }
}
