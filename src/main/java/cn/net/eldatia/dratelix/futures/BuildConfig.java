package cn.net.eldatia.dratelix.futures;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.net.sylera.jbcgk.syn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Jbcgk";
  public static final int VERSION_CODE = 2117;
  public static final String VERSION_NAME = "2.1.1.7";
  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
  public static final String SINA_APPID = "YOUR_SINA_APPID";
  public static final String SINA_SECRET = "YOUR_SINA_SECRET";
  public static final String Bugly_APPID = "YOUR_BUGLY_APPID";
  public static final String MYAPP_KEY = "jbcgk.syn";
  public static final String MYAPP_VERSION = "a_2.1.1.7";
}
