package app.common.kit.util.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app, in whichever browser the user picks.
 */
public final class ExploreLauncher {

    private final Activity activity;

    public ExploreLauncher(Activity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        try {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens links
        }
    }
}
