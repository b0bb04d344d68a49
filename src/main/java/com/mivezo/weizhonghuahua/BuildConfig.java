package com.mivezo.weizhonghuahua;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivezo.weizhonghuahua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
}
