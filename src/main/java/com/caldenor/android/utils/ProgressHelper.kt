/*
 * Drives a shared loading indicator and field-level error feedback for an activity screen. Every
 * view lookup goes to rootView when one was given and to the activity otherwise. showProgressView
 * remembers the image it animates in progressBar so hideProgress can later clear it, while
 * showLoading and setViewsEnabled work on a passed or looked-up image without storing it. Each
 * show path sets the animated drawable first and then calls startAnimation, which starts whatever
 * drawable the view holds. validateLength and validateEmail return true when the input is invalid
 * and send messages through showError or clearError.
 */
package com.caldenor.android.utils

import android.app.Activity
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.feedback.SnackbarHelper
import app.util.validation.Validations.isNotNull
import app.util.validation.Validations.isNull
import com.caldenor.android.R

class ProgressHelper(private val activity: Activity, private val rootView: View? = null) {

    /**
     * Holds the last image shown by showProgressView; hideProgress leaves the image alone while
     * this is still null.
     */
    private var progressBar: AppCompatImageView? = null

    fun showProgress() {
        showProgressView(R.id.id_progress_bar)
    }

    fun showProgressView(progressViewId: Int): AppCompatImageView {
        val imageView: AppCompatImageView?

        imageView = if (isNotNull(rootView)) {
            rootView?.findViewById<View>(progressViewId) as AppCompatImageView?
        } else {
            activity.findViewById<View>(progressViewId) as AppCompatImageView?
        }

        progressBar = imageView

        progressBar?.visibility = View.VISIBLE

        // Must come before startAnimation, which does nothing unless the view already holds an
        // animated vector drawable.
        progressBar?.setImageResource(R.drawable.avd_progress_bar)

        startAnimation(progressBar!!)

        return progressBar as AppCompatImageView
    }

    fun hideProgress() {

        val linearLayout: View?

        linearLayout = if (isNull(rootView)) {
            // The surrounding container is hidden separately from the image, and a missing
            // container is tolerated.
            activity.findViewById<View>(R.id.id_progress_bar_linear)
        } else {
            rootView!!.findViewById(R.id.id_progress_bar_linear)
        }

        if (isNotNull(linearLayout)) {
            linearLayout!!.visibility = View.GONE
        }

        if (isNotNull(progressBar)) {
            // Dropping the drawable also discards the running animation, so the next show sets a
            // fresh one.
            progressBar!!.setImageDrawable(null)
            progressBar!!.visibility = View.GONE
        }
    }

    fun showLoading(
        view: View? = null,
        progressBar: AppCompatImageView? = null,
        hide: Boolean = false
    ) {

        val imageViewTmp: AppCompatImageView?

        imageViewTmp = if (isNotNull(progressBar)) {
            progressBar
        } else if (isNull(rootView)) {
            activity.findViewById(R.id.id_progress_bar)
        } else {
            rootView!!.findViewById(R.id.id_progress_bar)
        }

        imageViewTmp?.visibility = View.VISIBLE

        imageViewTmp?.setImageResource(R.drawable.avd_progress_bar)

        startAnimation(imageViewTmp!!)

        // The view is disabled either way; hide also removes it from the layout.
        if (view != null) {
            if (hide) {
                view.visibility = View.GONE
            }
            view.isEnabled = false
        }
    }

    // Hides the progress bar and shows and re-enables the given views
    fun setViewsEnabled(views: Array<View>, progressBar: AppCompatImageView? = null, hide: Boolean = false) {

        val imageViewTmp: AppCompatImageView

        imageViewTmp = if (isNotNull(progressBar)) {
            progressBar!!
        } else if (isNull(rootView)) {
            activity.findViewById<View>(R.id.id_progress_bar) as AppCompatImageView
        } else {
            rootView!!.findViewById<View>(R.id.id_progress_bar) as AppCompatImageView
        }

        imageViewTmp.visibility = View.GONE

        for (view in views) {
            // With hide true, every view ends up GONE yet enabled.
            val visibility = if (hide)
                View.GONE
            else
                View.VISIBLE
            view.visibility = visibility
            view.isEnabled = true
        }
    }

    fun showError(et: EditText?, error: String, textView: TextView?) {
        et?.requestFocus()
        et?.isSelected = true

        // Without a message view, the error falls back to a snackbar on the activity.
        if (isNotNull(textView))
        {
            textView!!.visibility = View.VISIBLE
            textView.text = error
        }
        else
            SnackbarHelper.getInstance().showSnackbar(activity, error)
    }


    fun showErrorResource(et: EditText?, error: Int, textView: TextView?) {
        showError(et, activity.getString(error), textView)
    }

    fun clearError(et: EditText?, msgTextView: TextView?) {
        et?.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSuccess))
        et?.isSelected = false
        if (isNotNull(msgTextView)) {
            msgTextView!!.visibility = View.GONE
        }
    }

    // Starts the animated drawable shown by the progress image view
    fun startAnimation(imageView: AppCompatImageView) {

        val d = imageView.drawable
        // The platform class exists from Lollipop on; older devices use the compat class, and any
        // other drawable is left unanimated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && d is AnimatedVectorDrawable) {

            d.start()

        } else if (d is AnimatedVectorDrawableCompat) {

            d.start()
        }

    }

    fun validateLength(textView: EditText?, length: Int, msgTextView: TextView?): Boolean {

        val isError: Boolean
        val errorResId: Int

        // For a null field this gives the text "null", which is not empty.
        val text = textView?.text.toString()

        if (TextUtils.isEmpty(text)) {

            isError = true
            errorResId = R.string.string_message_cant_empty

        } else if (isNotNull(text) && length > 0 && text.length < length) {

            isError = true

            showError(textView, "Please enter minimum $length Characters.", msgTextView)

            return isError

        } else {

            isError = false
            errorResId = 0

        }

        return if (isError) {

            showErrorResource(textView, errorResId, msgTextView)

            true

        } else {

            clearError(textView, msgTextView)

            false

        }
    }

    fun validateEmail(textView: EditText, msgTextView: TextView?): Boolean {

        val isError: Boolean
        val errorResId: Int

        val text = textView.text.toString()

        if (TextUtils.isEmpty(text)) {

            isError = true
            errorResId = R.string.string_message_cant_empty

        } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {

            isError = true
            errorResId = R.string.string_message_email_incorrect

        } else if (!(text.length >= 6 && text.length <= 80)) {

            isError = true
            errorResId = R.string.string_message_email_length

        } else {

            isError = false
            errorResId = 0

        }

        return if (isError) {
            showErrorResource(textView, errorResId, msgTextView)

            true
        } else {
            clearError(textView, msgTextView)

            false
        }
    }

    /**
     * Requires a rootView at construction; otherwise this throws NullPointerException.
     */
    fun getRootView(): View {
        return rootView!!
    }

    fun getScrollView(): NestedScrollView {
        val nestedScrollView: NestedScrollView

        nestedScrollView = if (isNotNull(rootView)) {
            rootView!!.findViewById(R.id.id_scroll_view)

        } else {
            activity.findViewById(R.id.id_scroll_view)
        }
        // These settings let the scroll view take focus ahead of its children and are applied
        // again on each call.
        nestedScrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        nestedScrollView.isFocusableInTouchMode = true

        return nestedScrollView
    }
}
