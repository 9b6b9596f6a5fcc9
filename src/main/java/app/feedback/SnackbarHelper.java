/*
 * Shows a snackbar with this helper's colours and duration on an activity's content view. If any
 * step throws, it falls back to ToastHelper's error-styled toast.
 */
package app.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caldenor.android.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    private static SnackbarHelper instance;

    /**
     * Built on first use; synchronized so that two threads cannot each create an instance.
     */
    public static synchronized SnackbarHelper getInstance() {
        if (instance == null)
            instance = new SnackbarHelper();
        return instance;
    }


    private int parentViewId = android.R.id.content;
    private int backgroundColor = R.color.libraryColorSnackBar;
    private int textColor = R.color.libraryColorSnackBarText;
    private int duration = Snackbar.LENGTH_LONG;

    public void showSnackbar(Activity activity, String message) {

        // A failure anywhere in this block, such as a null parent view passed to Snackbar.make or
        // a missing text view, lands in the catch. The catch passes action 0, which ToastHelper
        // treats as an error.
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(parentViewId), message, duration);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(activity.getResources().getColor(backgroundColor));

            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(activity.getResources().getColor(textColor));


            snackbar.show();

        } catch (Exception e) {
            // fall back to a toast when the snackbar cannot be shown
            ToastHelper.getInstance().showToast(activity, message, 0);
        }
    }


}
