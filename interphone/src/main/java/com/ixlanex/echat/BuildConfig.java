package com.ixlanex.echat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings("ConstantName")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ixlanex.echat";
    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "2.2.0_20201211";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TIME = "2020-12-11 18:20:13";
    public static final String BUILD_USER = "mac";
    public static final String BUILD_BRANCH = "refs/heads/dev";
    public static final String BUILD_SHA = "6f299e10866bb8b3dda72086269d9643104c3875";
    public static final int PARAM_HEARTBEAT_INTERVAL = 4;
}
