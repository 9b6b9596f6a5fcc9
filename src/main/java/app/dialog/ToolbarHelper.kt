package app.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.google.android.material.appbar.AppBarLayout

/**
 * Titles the action bar (with the up arrow), and reports when the app bar has collapsed past a
 * fraction of its scroll range.
 */
class ToolbarHelper {

    interface ScrollListener {
        fun onShow()
        fun onHide()
    }

    companion object {

        @JvmStatic
        fun setTitle(actionBar: ActionBar?, title: Int) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setTitle(title)
        }

        @JvmStatic
        fun setTitle(actionBar: ActionBar?, title: String) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.title = title
        }

        /** onShow once the bar is collapsed beyond the fraction, onHide when it opens again. */
        @JvmStatic
        fun attach(activity: Activity, fraction: Double, listener: ScrollListener): AppBarLayout? {
            val appBar = find(activity.findViewById(android.R.id.content)) ?: return null
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
                val range = bar.totalScrollRange
                if (range > 0 && -offset >= range * fraction) listener.onShow() else listener.onHide()
            })
            return appBar
        }

        private fun find(view: View?): AppBarLayout? {
            if (view is AppBarLayout) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
