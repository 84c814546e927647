/*
 * Compile-time build flags and app ids; IS_PRODUCT is derived and is true only when neither IS_DEV
 * nor IS_TEST is set, so it is false here.
 */
package com.synerel.vplus.common;

/**
 * Build environment and app ids. This build is the test build: the debug host setting applies.
 */
public class EnvConfig {
    public static final boolean IS_DEV = false;
    public static final boolean IS_TEST = true;
    public static final boolean IS_PRODUCT = !IS_DEV && !IS_TEST;

    public static final String WX_APP_ID = "wx0000000000000000";
    /** WeChat pay merchant id. */
    public static final String SECONDARY_APP_ID = "1000000000";
}
