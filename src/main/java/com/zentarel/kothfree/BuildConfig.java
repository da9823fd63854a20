package com.zentarel.kothfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
