/*
 * Shows one of two popup menus anchored to a view and reports each tapped row to the given
 * BaseListener as an ActionType. Both entry points inflate their layout through inflatePopup,
 * which replaces the stored PopupWindow, so isShowing and dismiss act on the most recently created
 * popup. show offers share, open and copy rows. showBookmark offers rows that clear the news,
 * author, category, country and sources shortlists, and each row can be hidden by its flag.
 * Nothing here closes the popup on a tap; callers use dismiss.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.dialog.PopupWindowFactory
import app.model.ActionType
import app.ui.base.BaseListener
import app.util.validation.Validations
import com.caldenor.android.R

class BrowserPopup(private val context: Context, private val listener: BaseListener) {

    /**
     * Null until the first show or showBookmark call.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Each call overwrites popupWindow with a new window from PopupWindowFactory; the anchor may
     * be null.
     */
    private fun inflatePopup(layoutRes: Int, anchor: View?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupLayout = inflater.inflate(layoutRes, null)
        popupWindow = PopupWindowFactory().create(popupLayout, context, anchor)
        return popupLayout
    }

    fun show(viewPoint: View) {
        val popupLayout = inflatePopup(R.layout.popup_browser, viewPoint)

        // Each row only reports its action; the listener decides what happens next.
        popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_share).setOnClickListener {
            listener.onItemEvent(ActionType.ACTION_SHARE)
        }

        popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_open).setOnClickListener {
            listener.onItemEvent(ActionType.ACTION_EXPLORE)
        }

        popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_copy).setOnClickListener {
            listener.onItemEvent(ActionType.ACTION_COPY)
        }

    }

    fun showBookmark(viewPoint: View, hideAuthor: Boolean, hideCategory: Boolean, hideCountry: Boolean, hideNews: Boolean, hideSources: Boolean) {
        val popupLayout = inflatePopup(R.layout.popup_bookmark, viewPoint)

        // For every flag, false wires the row's click to its clear action and true hides the row
        // with GONE. For author, category, country and sources, a companion view is hidden too,
        // while news hides only its button row. For example, hideAuthor true with the other flags
        // false removes id_view_author and its button and leaves four clear rows tappable.
        hideNews.also{
            when(it){
                false->{
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_news).setOnClickListener {
                        listener.onItemEvent(ActionType.ACTION_CLEAR_NEWS_SHORTLIST)
                    }
                }
                else-> popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_news).visibility = View.GONE
            }
        }

        hideAuthor.also {
            when(it){
                false-> {
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_author).setOnClickListener {
                        listener.onItemEvent(ActionType.ACTION_CLEAR_AUTHOR_SHORTLIST)
                    }
                }
                else-> {
                    popupLayout.findViewById<View>(R.id.id_view_author).visibility = View.GONE
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_author).visibility = View.GONE
                }
            }
        }

        hideCategory.also{
            when(it){
                false-> {
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_category).setOnClickListener {
                        listener.onItemEvent(ActionType.ACTION_CLEAR_CATEGORY_SHORTLIST)
                    }
                }
                else->{
                    popupLayout.findViewById<View>(R.id.id_view_category).visibility = View.GONE
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_category).visibility = View.GONE
                }
            }
        }

        hideCountry.also{
            when(it){
                false-> {
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_country).setOnClickListener {
                        listener.onItemEvent(ActionType.ACTION_CLEAR_COUNTRY_SHORTLIST)
                    }
                }
                else-> {
                    popupLayout.findViewById<View>(R.id.id_view_country).visibility = View.GONE
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_country).visibility = View.GONE
                }
            }
        }

        hideSources.also{
            when(it){
                false-> {
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_sources).setOnClickListener {
                        listener.onItemEvent(ActionType.ACTION_CLEAR_SOURCE_SHORTLIST)
                    }
                }
                else-> {
                    popupLayout.findViewById<View>(R.id.id_view_source).visibility = View.GONE
                    popupLayout.findViewById<LinearLayout>(R.id.id_parent_button_clear_sources).visibility = View.GONE
                }
            }
        }

    }

    /**
     * True only when a popup has been created and is currently showing; false before the first
     * show.
     */
    fun isShowing(): Boolean = if (Validations.isNotNull(popupWindow) && popupWindow?.isShowing!!) true else false

    /**
     * Does nothing when no popup exists or when it is already hidden.
     */
    fun dismiss() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
