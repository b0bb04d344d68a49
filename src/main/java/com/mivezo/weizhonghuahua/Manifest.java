package com.mivezo.weizhonghuahua;

public final class Manifest {
  /**
   * Permission name starts with the application id com.mivezo.weizhonghuahua.
   */
  public static final class permission {
    /**
     * 极光消息推送权限
     */
    public static final String JPUSH_MESSAGE="com.mivezo.weizhonghuahua.permission.JPUSH_MESSAGE";
  }
}
