/*
 * Static checks of the device's API level against fixed platform versions. Each returns true on
 * that version or any later one.
 */
package com.caldenor.android.utils;

import android.os.Build;

/**
 * Platform level checks for the in-app browser.
 */
public final class VersionChecks {

    /**
     * Private, so the class is used only through its static methods.
     */
    private VersionChecks() {
    }

    public static boolean isJavascriptInterfaceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isOreoMr1OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }
}
