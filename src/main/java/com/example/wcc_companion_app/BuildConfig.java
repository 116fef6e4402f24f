package com.example.wcc_companion_app;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.wcc.companion";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "OPEN_BETA";
  public static final boolean DEBUG = false;
  public static final String DISPLAY_VERSION = "OB1.0.0";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.0";
}
