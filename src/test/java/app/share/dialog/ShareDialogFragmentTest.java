/*
 * Checks the share sheet under Robolectric with native graphics. It lists only recognised
 * installed apps, renders them, and sends the text and subject to the tapped one. Fake packages
 * are registered with a launcher activity so the package manager reports them. The list is
 * measured and laid out by hand so its first view holder exists to click. The dialog's decor view
 * is saved as a screenshot before the click.
 */
package app.share.dialog;

import static testutil.LiveDataWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.share.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogFragmentTest {

    /**
     * Registers a package and a main activity with a MAIN and LAUNCHER filter. nonLocalizedLabel
     * supplies the label the sheet shows.
     */
    private static void install(PackageManager pm, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void listsTheKnownShareTargetsAndSendsTheTextToTheChosenOne() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        install(activity.getPackageManager(), "com.whatsapp", "WhatsApp");
        install(activity.getPackageManager(), "com.example.notes", "Notes");

        // withContext is called before share, and share receives the fragment manager, the text
        // and the subject.
        ShareDialogFragment sheet = new ShareDialogFragment().withContext(activity);
        sheet.share(activity.getSupportFragmentManager(), "Read this: http://headlines-app.example/news/13", "Headlines");
        // Waits for the dialog to exist and for its adapter to hold one item; of the two installed
        // packages, only the first is listed.
        until(() -> sheet.getDialog() != null && ((RecyclerView) sheet.getDialog().findViewById(ViewIds.id_recycler_view)).getAdapter().getItemCount() == 1);

        View content = sheet.getDialog().getWindow().getDecorView();
        RecyclerView targets = sheet.getDialog().findViewById(ViewIds.id_recycler_view);
        // The list is measured at exactly 480 wide and at most 800 high, then laid out. Without
        // this layout, findViewHolderForAdapterPosition would find no holder to click.
        targets.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 480, targets.getMeasuredHeight());
        View whatsApp = targets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("WhatsApp", ((TextView) whatsApp.findViewById(ViewIds.id_text)).getText().toString());
        Screens.save(content, "share-sheet");

        whatsApp.performClick();
        // The click starts the send intent for a result, so the intent is read from the
        // started-for-result queue.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals("Read this: http://headlines-app.example/news/13", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Headlines", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
