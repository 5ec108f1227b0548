package com.pelvara.lib.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvara.lib.sdk";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from the variant
  public static final String APPLICATION_ID = "com.ixrivex.oa";
  public static final String FLAVOR_CODE = "0";
  public static final String FLAVOR = "zcjb";
}
