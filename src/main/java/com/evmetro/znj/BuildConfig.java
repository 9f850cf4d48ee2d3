package com.evmetro.znj;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.njgdmm.wuxianchangchun";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "changchunProduction";
  public static final int VERSION_CODE = 93;
  public static final String VERSION_NAME = "6.6.2";
  public static final String UPGRADE_HOST = "https://upgrade.example/";
  public static final String HOST_URL = "https://portal.example/siteapp/";
  public static final String USERCENTER_HOST = "https://usercenter.example/";
  public static final String CITY = "zcc";
  public static final String WEBSOCKET_URL = "ws://portal.example/websocket/webSocketServer";
  public static final boolean isDebug = false;
  public static final String FLAVOR_app = "changchun";
  public static final String FLAVOR_environment = "production";
  public static final int APP_TYPE = 320;
  public static final String DEVICE_TYPE = "320";
  public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
  public static final String ZM_CERTIFY_RETURN_SCME = "ZM_CERTIFY_RETURN_SCHEME_PLACEHOLDER";
}
