package com.pelletro.multiplecountdowns;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelletro.multiplecountdowns";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "TT";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "V1.0.1";
}
