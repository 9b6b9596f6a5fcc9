/*
 * Robolectric tests for the feedback helpers. They check ToastHelper's custom toast layout for
 * each action code, and check that SnackbarHelper attaches to the activity instead of raising a
 * toast. The helpers read the latest toast's view and the resource ids its drawables were created
 * from, so the checks compare resources rather than pixels.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    /**
     * Returns the view of the most recent toast, so each call inspects the toast it just raised.
     */
    private View show(AppCompatActivity activity, String message, int action) {
        ToastHelper.getInstance().showToast(activity, message, action);
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView();
    }

    private static int icon(View view) {
        // getCreatedFromResId gives the resource a drawable was loaded from, which lets the test
        // compare against DrawableRes constants.
        return shadowOf(((ImageView) view.findViewById(IdRes.id_image)).getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        return shadowOf(view.findViewById(IdRes.id_linear_parent).getBackground()).getCreatedFromResId();
    }

    @Test
    public void successHintAndErrorToastsShowTheirTextIconAndBackground() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

        // Action 1 is expected to give the check icon and success background, 2 the report icon
        // and hint background, and 0 the clear icon and error background.
        View success = show(activity, "Saved", 1);
        assertEquals("Saved", ((TextView) success.findViewById(IdRes.id_text_message)).getText().toString());
        assertEquals(DrawableRes.library_icon_vd_check, icon(success));
        assertEquals(DrawableRes.library_background_toast_success, background(success));

        View hint = show(activity, "Type a name", 2);
        assertEquals("Type a name", ((TextView) hint.findViewById(IdRes.id_text_message)).getText().toString());
        assertEquals(DrawableRes.library_icon_vd_report, icon(hint));
        assertEquals(DrawableRes.library_background_toast_hint, background(hint));

        View error = show(activity, "No network", 0);
        assertEquals("No network", ((TextView) error.findViewById(IdRes.id_text_message)).getText().toString());
        assertEquals(DrawableRes.library_icon_vd_clear, icon(error));
        assertEquals(DrawableRes.library_background_toast_error, background(error));
    }

    @Test
    public void snackbarShowsOnTheScreenRatherThanAsAToast() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SnackbarHelper.getInstance().showSnackbar(activity, "Enter a name");
        // Idles the main looper so that work queued on the main thread by showSnackbar runs before
        // the snackbar's text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // No toast may exist, which shows the message did not fall back to a toast.
        assertNull(ShadowToast.getLatestToast());
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Enter a name", text.getText().toString());
    }
}
