/*
 * Builds an AlertDialog around an inflated custom layout that holds a message text and two
 * buttons. The layout, the dialog and both buttons are created in the constructor, so every setter
 * works directly on live views. Setters return the builder so calls can be chained. Button labels
 * come from string resources, and each button's tap goes to a ResultCallback that receives the
 * builder, so the callback can call dismiss. show and the cancel settings pass straight to the
 * same AlertDialog.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.caldenor.android.R
import app.ids.ResourceIds
import app.ui.contract.ResultCallback

class DialogBuilder(private val activity: Activity) {

    /**
     * Set only by showPositiveButton or showNegativeButton, and read when the matching button is
     * clicked; a later call replaces the earlier callback.
     */
    private var positiveListener: ResultCallback? = null
    private var negativeListener: ResultCallback? = null

    private lateinit var contentView: View
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button
    private lateinit var dialog: AlertDialog

    init {
        initViews()
    }

    /**
     * The layout is inflated with no parent because it is handed to the dialog through setView,
     * and the dialog is created before setView is called on it.
     */
    private fun initViews() {
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.library_dialog_view, null)

        dialog = AlertDialog.Builder(activity).create()
        positiveButton = contentView.findViewById(ResourceIds.id_button_pos)
        dialog.setView(contentView)

        // Passing the builder lets the callback act on this dialog; for example, DismissListener
        // calls dismiss on it.
        positiveButton.setOnClickListener {
            positiveListener!!.onResult(this)
        }

        negativeButton = contentView.findViewById(ResourceIds.id_button_neg)
        negativeButton.setOnClickListener {
            negativeListener!!.onResult(this)
        }

    }

    private fun showMessage(message: String) {
        // The message view is made visible every time a message is set, then it gets the text.
        val messageView = contentView.findViewById<TextView>(ResourceIds.id_text_message)
        messageView.visibility = View.VISIBLE
        messageView.text = message
    }

    /**
     * Shared stateless callback that closes whichever builder it is given; setNegativeButton uses
     * it.
     */
    private object DismissListener : ResultCallback {
        override fun onResult(builder: DialogBuilder) {
            builder.dismiss()
        }

    }

    /**
     * Label, visibility and callback are set together; calling this again overwrites all three.
     */
    private fun showPositiveButton(label: String, onClickListener: ResultCallback) {
        positiveButton.visibility = View.VISIBLE
        positiveButton.text = label
        positiveListener = onClickListener
    }

    private fun showNegativeButton(label: String, onClickListener: ResultCallback) {
        negativeButton.visibility = View.VISIBLE
        negativeButton.text = label
        negativeListener = onClickListener
    }

    fun setPositiveButton(@StringRes id: Int, onClickListener: ResultCallback): DialogBuilder {
        showPositiveButton(activity.getString(id), onClickListener)
        return this
    }

    fun setNegativeButtonWithListener(@StringRes id: Int, onClickListener: ResultCallback): DialogBuilder {
        showNegativeButton(activity.getString(id), onClickListener)
        return this
    }

    /**
     * A negative button whose only action is to close the dialog.
     */
    fun setNegativeButton(id: Int): DialogBuilder {
        setNegativeButtonWithListener(id, DismissListener)
        return this
    }

    fun setMessage(message: String): DialogBuilder {
        showMessage(message)
        return this
    }

    /**
     * Settings made before or after show act on the same AlertDialog instance.
     */
    fun show() {
        dialog.show()
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setCancelable(cancel: Boolean): DialogBuilder {
        dialog.setCancelable(cancel)
        return this
    }

    /** Nothing to prepare: the views are built in init. */
    fun prepare(): DialogBuilder = this

    /**
     * Turns on cancelling with the back key and cancelling by a touch outside the dialog.
     */
    fun makeCancelable(): DialogBuilder {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
