/*
 * Reports whether the running device's API level is at least Jelly Bean.
 */
package app.calendar.model;

import android.os.Build;

public class DeviceUtil {

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

}
