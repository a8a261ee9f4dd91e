package com.zenlavex.asianfolkdressup;

public final class BuildConfig {

    public final static boolean DEBUG = false;

}
