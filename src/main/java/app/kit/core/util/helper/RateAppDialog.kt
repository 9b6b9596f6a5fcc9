/*
 * Shows a cancelable dialog with a no button and a yes button. Yes dismisses the dialog and opens
 * a store link built from the activity's own package name.
 */
package app.kit.core.util.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialog.DialogBuilder
import app.ui.contract.ResultCallback
import com.caldenor.android.R

/**
 * Asks the user to rate the app; yes opens its store page (the link the share text uses).
 */
class RateAppDialog(private val activity: Activity) {

    fun show() {
        val dialog = DialogBuilder(activity)
        dialog.makeCancelable()
        dialog.setMessage(activity.getString(R.string.string_message_rate_app))
        dialog.setNegativeButton(R.string.string_button_name_no)
        // Only yes has a callback; no is given just its label.
        dialog.setPositiveButton(R.string.string_button_name_yes_want, object : ResultCallback {
            override fun onResult(dialog: DialogBuilder) {
                dialog.dismiss()
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
        })
        dialog.show()
    }
}
