package com.pelnono.geeni.nextgen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnolin.geeni";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 3700068;
  public static final String VERSION_NAME = "3.7.0";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final String APPTENTIVE_APP_JWT_SECRET_ANDROID = "YOUR_APPTENTIVE_JWT_SECRET_ANDROID";
  public static final String APPTENTIVE_APP_JWT_SECRET_IOS = "YOUR_APPTENTIVE_JWT_SECRET_IOS";
  public static final String APPTENTIVE_APP_KEY_ANDROID = "YOUR_APPTENTIVE_APP_KEY_ANDROID";
  public static final String APPTENTIVE_APP_KEY_IOS = "YOUR_APPTENTIVE_APP_KEY_IOS";
  public static final String APPTENTIVE_APP_SIGNATURE_ANDROID = "YOUR_APPTENTIVE_APP_SIGNATURE_ANDROID";
  public static final String APPTENTIVE_APP_SIGNATURE_IOS = "YOUR_APPTENTIVE_APP_SIGNATURE_IOS";
  public static final String CLEVERTAP_ACCOUNT_ID = "YOUR_CLEVERTAP_ACCOUNT_ID";
  public static final String CLEVERTAP_TOKEN = "YOUR_CLEVERTAP_TOKEN";
  public static final String DEFAULT_ENVIRONMENT = "production";
  public static final String DEV = "false";
}
