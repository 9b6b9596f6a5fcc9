package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds a focusable popup around a layout and shows it below the anchor (or in the middle of the
 * window with no anchor); a touch outside closes it.
 */
class PopupWindowFactory {

    fun create(layout: View, context: Context, anchor: View?): PopupWindow {
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 8 * context.resources.displayMetrics.density
        if (anchor != null) popupWindow.showAsDropDown(anchor) else popupWindow.showAtLocation(layout, android.view.Gravity.CENTER, 0, 0)
        return popupWindow
    }
}
