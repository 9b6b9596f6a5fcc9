// Stand-in for the Fabric SDK, which is not served here: with() starts nothing, so the app runs
// without the crash-reporting service.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
