package com.torrodex.decathlonlogin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torrodex.decathlonlogin";
  public static final String BUILD_TYPE = "release";
  public static final String SERVICE_URL_PROD = "https://api.service.example";
  public static final String SERVICE_URL_PREPROD = "https://api.preprod.service.example";
  public static final String SERVICE_URL_ISOPROD = "https://api.preprod.service.example";
  public static final String LOGIN_PATH_DEFAULT = "/connect";
  public static final String LOGIN_PATH_ISOPROD = "/connect-iso";
  public static final String PROFILE_COMPLETION_URL_PROD = "https://profile.service.example";
  public static final String PROFILE_COMPLETION_URL_PREPROD = "https://profile.preprod.service.example";
  public static final String PROFILE_COMPLETION_URL_ISOPROD = "https://profile-iso.preprod.service.example";
  public static final String SPORTS_USER_LITE_API_PATH_DEFAULT = "/sports_user/";
  public static final String SPORTS_USER_LITE_API_PATH_ISOPROD = "/sports_user-iso/";
  public static final String SPORTS_USER_LITE_API_DATE_FORMAT = "yyyy-MM-dd";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.0.3";
}
