package com.ixvera.guluclub;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvera.guluclub";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 20211213;

  public static final boolean LOG_DEBUG = DEBUG;
  public static final boolean IS_LOG = false;
}
