package com.cyrevia.damnlinespro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
