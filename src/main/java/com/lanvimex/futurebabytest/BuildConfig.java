package com.lanvimex.futurebabytest;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvimex.futurebabytest";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sdk";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.1";
}
