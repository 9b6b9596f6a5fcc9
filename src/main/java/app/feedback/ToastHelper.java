/*
 * Shows toasts with a custom view and logs under a shared tag. Both showToast overloads make a
 * plain text toast, then configureToast inflates the custom layout, fills its message, picks the
 * icon, tint, text colour and background for success (1), hint (2) or error (anything else), swaps
 * the view in and sets the position before show is called. SnackbarHelper calls it with action 0
 * as its fallback.
 */
package app.feedback;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.caldenor.android.R;

public class ToastHelper {

    private static ToastHelper instance = new ToastHelper();

    /**
     * Returns the instance made when the class loads. The constructor is public, so callers can
     * still make other instances, each with its own copy of the settings below.
     */
    public static synchronized ToastHelper getInstance() {
        return instance;
    }

    private static String logTag = "Jamun";


    private int duration = Toast.LENGTH_SHORT;
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private int yOffset = 80;
    private String defaultMessage = "Warning";

    private int successIconColor = R.color.libraryColorWhite;
    /**
     * Field initializers run top to bottom, so errorIconColor and hintIconColor both take
     * successIconColor's value. The same chain below makes all three text colours equal.
     */
    private int errorIconColor = successIconColor;
    private int hintIconColor = errorIconColor;


    private int successTextColor = R.color.libraryColorSnackBarText;
    private int errorTextColor = successTextColor;
    private int hintTextColor = errorTextColor;

    private int successIcon = DrawableRes.library_icon_vd_check;
    private int errorIcon = DrawableRes.library_icon_vd_clear;
    private int hintIcon = DrawableRes.library_icon_vd_report;


    private int successBackground = DrawableRes.library_background_toast_success;
    private int errorBackground = DrawableRes.library_background_toast_error;
    private int hintBackground = DrawableRes.library_background_toast_hint;


    public ToastHelper() {
    }

    /**
     * Both log methods prefix the message with a space, so logError(5) logs " 5" under the tag.
     */
    public static void logError(int message) {
        Log.e(logTag, " " + message);
    }

    public static void logError(String message) {
        Log.e(logTag, " " + message);
    }

    public static void logDebug(String message) {
        Log.d(logTag, " " + message);
    }

    public void showToast(Activity activity, int messageResourceId, int action) {
        // The resource string is fetched twice, once for the plain toast and again for the custom
        // view. The custom view's text is what appears once configureToast replaces the toast's
        // view.
        Toast toast = Toast.makeText(activity, activity.getString(messageResourceId), duration);
        configureToast(activity, toast, activity.getString(messageResourceId),action);
        toast.show();
    }


    public void showToast(Activity activity, String message, int action) {
        Toast toast = Toast.makeText(activity, message, duration);
        configureToast(activity, toast, message,action);
        toast.show();
    }

    // action: 1 = success, 2 = hint, anything else = error
    private void configureToast(Activity activity, Toast toast, String message, int action) {
        // Inflated with a null root, so the layout parameters on the layout's root element are not
        // applied.
        View view = activity.getLayoutInflater().inflate(R.layout.library_custom_toast_view, null);
        TextView text = view.findViewById(IdRes.id_text_message);
        if (text != null) {
            // defaultMessage appears only when message is null; an empty string is shown as it is.
            text.setText(message != null ? message : defaultMessage);
        }
        AppCompatImageView imageView = view.findViewById(IdRes.id_image);
        LinearLayout linearLayout = view.findViewById(IdRes.id_linear_parent);

        // Each branch below assigns background, so the 0 never reaches setBackgroundResource.
        int background = 0 ;
        if (action == 1) {
            if (text != null) {
                text.setTextColor(activity.getResources().getColor(successTextColor));
            }
            if (imageView != null) {
                imageView.setImageResource(successIcon);


                imageView.setColorFilter(ContextCompat.getColor(activity, successIconColor));
            }

            background = successBackground;
        } else if (action == 2) {

            if (imageView != null) {
                imageView.setImageResource(hintIcon);

                imageView.setColorFilter(ContextCompat.getColor(activity, hintIconColor));
            }

            if (text != null) {
                text.setTextColor(activity.getResources().getColor(hintTextColor));
            }

            background = hintBackground;
        } else {
            if (text != null) {
                text.setTextColor(activity.getResources().getColor(errorTextColor));
            }
            if (imageView != null) {
                imageView.setImageResource(errorIcon);

                imageView.setColorFilter(ContextCompat.getColor(activity, errorIconColor));
            }
            background = errorBackground;
        }

        // Unlike the text and image views, this one is used without a null check, so the layout
        // must contain IdRes.id_linear_parent or this call throws NullPointerException.
        linearLayout.setBackgroundResource(background);

        toast.setView(view);
        // yOffset is OR-ed into the gravity flags. Gravity.CENTER_HORIZONTAL is 1 and 80 carries
        // the same bits as Gravity.BOTTOM, so the gravity becomes 81, bottom and centred. The
        // offsets passed are 0 across and 100 up.
        toast.setGravity(this.gravity | this.yOffset, 0, 100);
    }
}
