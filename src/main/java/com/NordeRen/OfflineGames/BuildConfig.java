package com.NordeRen.OfflineGames;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.NordeRen.OfflineGames";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1393;
    public static final String VERSION_NAME = "2.10.4";
}
