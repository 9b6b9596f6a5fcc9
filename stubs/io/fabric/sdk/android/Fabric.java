// Stand-in for the Fabric SDK, which is not served here: with() keeps the kits it is given and
// starts nothing, so the app runs without the crash-reporting service.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private final List<Object> kits;

    private Fabric(Object[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(kits);
    }
}
