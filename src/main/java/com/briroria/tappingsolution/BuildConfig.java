package com.briroria.tappingsolution;

/** What the Android build generates for the app module: the release build's constants. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.briroria.tappingsolution";
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
