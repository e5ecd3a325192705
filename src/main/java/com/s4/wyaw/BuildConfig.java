package com.s4.wyaw;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
