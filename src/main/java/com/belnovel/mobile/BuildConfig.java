package com.belnovel.mobile;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.belnovel.mobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "inform";
    public static final String BELNOVEL_VERSION = "2.1.1";
    public static final String belnovel_inform_url = "https://mobile-inform.prod.healthsync.example/";
    public static final String belnovel_api_url = "https://mobile.healthsync.example/v1/";
}
