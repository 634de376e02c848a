package com.melvobex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.melvobex";
  public static final String BUILD_TIME = "2023-03-20 09:40:16";
  public static final String FLAVOR = "prd";
  public static final int VERSION_CODE = 230790940;
  public static final String VERSION_NAME = "8.16";
  public static final String GIT_COMMIT_SHA = "8254e5dd1845326359bacbf867660bd3f8e7bdf3";
  public static final String API_BASE_URL = "https://api.example/";
  public static final boolean IS_FEATURE_PUSH_ENABLED = true;
  public static final boolean IS_FEATURE_ROOT_DETECTION_ENABLED = true;
  public static final boolean IS_FEATURE_SEND_TICKET_ENABLED = true;
}
