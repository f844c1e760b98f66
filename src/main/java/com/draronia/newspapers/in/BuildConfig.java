package com.draronia.newspapers.in;

// Auto-generated constants for build configuration.
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
