package com.ixvadex.moph;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.selnenia.MOPH";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 30022;

  public static final String VERSION_NAME = "3.0.22";

  public static final String[] LANGUAGE_CODES = new String[] {"ar"};

  public static final String[] LANGUAGE_LABELS = new String[] {"العربية"};

  public static final Boolean MULTI_LANG = Boolean.parseBoolean("false");

  public static final String API_BASE_URL = "https://backend.example/api/";

  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

  public static final int MIN_SDK_VERSION = 24;
}
