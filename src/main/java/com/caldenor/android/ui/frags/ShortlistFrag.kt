/*
 * Hosts five child list fragments for sources, authors, categories, countries and news inside this
 * fragment's layout, and shows an empty-state panel based on what the children report.
 * onViewCreated stores the root view, resets the description and hides the empty panel, then
 * attaches or reuses the children and gives each the shared childListener. Each child then sends a
 * Boolean through childListener. That value toggles the empty panel and is passed to the outer
 * listener set through setListener. performAction clears one repository's saved entries, picked by
 * the action type.
 */
package com.caldenor.android.ui.frags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.fragments.BaseFragment
import app.model.ActionType
import app.ui.base.BaseListener
import app.news.repo.ArticleRepo
import app.news.repo.BannerRepo
import app.news.repo.CategoryRepo
import app.news.repo.NewsRepository
import app.news.repo.SourceRepo
import com.caldenor.android.R
import com.caldenor.android.utils.ProgressHelper

class ShortlistFrag : BaseFragment() {
    private var rootView: View? = null
    private var loaded: Boolean = false
    private var listener: BaseListener? = null

    /**
     * One listener instance serves all five children, so the panel follows whichever child
     * reported last. For example, sources reporting true and then news reporting false leaves the
     * panel GONE.
     */
    private val childListener = object : BaseListener() {
        override fun onItemPosition(o: Any?, position: Int) {
            super.onItemEvent(o)
            // o must be a Boolean, or this cast throws ClassCastException. The flag goes to the
            // outer listener, which stays null until setListener sets it.
            listener?.onItemPosition(o as Boolean, position)
            // A true value means the child list is empty, so the empty-state view is shown
            if (rootView?.findViewById<LinearLayout>(R.id.id_linear_inbox_empty)?.visibility == View.VISIBLE && !(o as Boolean))
                rootView?.findViewById<LinearLayout>(R.id.id_linear_inbox_empty)?.visibility = View.GONE
            else if (rootView?.findViewById<LinearLayout>(R.id.id_linear_inbox_empty)?.visibility == View.GONE && o as Boolean)
                rootView?.findViewById<LinearLayout>(R.id.id_linear_inbox_empty)?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_bookmark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView must be set before the next calls and before any child report, because
        // onHideProgress and childListener look views up through it. Before this line those
        // lookups do nothing.
        rootView = view
        // The !! requires the fragment to be attached to an activity here, or it throws.
        ProgressHelper(activity!!, view).getScrollView()
        // The panel starts GONE so that a later true report from a child can make it VISIBLE.
        onHideProgress()
        onRefreshData()
    }

    /**
     * Reports that arrive before this is called are not forwarded, because the outer listener is
     * read through a null-safe call.
     */
    fun setListener(listener: BaseListener) {
        this.listener = listener
    }

    /**
     * Any action type not listed clears the banner shortlist. News uses clearSaved rather than
     * clearShortlist.
     */
    fun performAction(actionType: ActionType) {
        when (actionType) {
            ActionType.ACTION_CLEAR_CATEGORY_SHORTLIST -> CategoryRepo.getInstance().clearShortlist()
            ActionType.ACTION_CLEAR_COUNTRY_SHORTLIST -> SourceRepo.getInstance().clearShortlist()
            ActionType.ACTION_CLEAR_NEWS_SHORTLIST -> NewsRepository.getInstance().clearSaved()
            ActionType.ACTION_CLEAR_AUTHOR_SHORTLIST -> ArticleRepo.getInstance().clearShortlist()
            else -> BannerRepo.getInstance().clearShortlist()
        }
    }

    public override fun onRefreshData() {
        super.onRefreshData()
        val transaction = childFragmentManager.beginTransaction()
        // A child that the child fragment manager kept or restored under its tag is reused rather
        // than added again.
        val tempSources = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_source)) as SourcesFrag? ?: SourcesFrag.factory.newInstance(10)
        if (!tempSources.isAdded) transaction.add(R.id.id_frag_source, tempSources, getString(R.string.string_label_shortlist_source))
        val tempAuthors = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_author)) as AuthorFrag? ?: AuthorFrag.newInstance(10)
        if (!tempAuthors.isAdded) transaction.add(R.id.id_frag_author, tempAuthors, getString(R.string.string_label_shortlist_author))
        val tempCategories = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_category)) as CategoryFrag? ?: CategoryFrag.factory.newInstance(10)
        if (!tempCategories.isAdded) transaction.add(R.id.id_frag_category, tempCategories, getString(R.string.string_label_shortlist_category))
        val tempCountries = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_country)) as CountryFrag? ?: CountryFrag.newInstance(10)
        if (!tempCountries.isAdded) transaction.add(R.id.id_frag_country, tempCountries, getString(R.string.string_label_shortlist_country))
        val tempNews = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_news)) as NewsListingFrag? ?: NewsListingFrag.newInstance(10)
        if (!tempNews.isAdded) transaction.add(R.id.id_frag_news, tempNews, getString(R.string.string_label_shortlist_news))
        // commit() only schedules the transaction, so the children may not be added yet when the
        // listeners below are set.
        transaction.commit()
        // Listeners are set on the instances themselves, so reused children are rewired on every
        // refresh as well.
        tempAuthors.setListener(childListener)
        tempSources.setListener(childListener)
        tempCategories.setListener(childListener)
        tempCountries.setListeners(childListener)
        tempNews.setListener(childListener)
    }

    override fun onHideProgress() {
        super.onHideProgress()
        // This restores the shortlist description text and hides the empty panel each time it
        // runs.
        rootView?.findViewById<TextView>(R.id.id_text_inbox_description)?.text = getString(R.string.string_inbox_description_shortlist)
        rootView?.findViewById<LinearLayout>(R.id.id_linear_inbox_empty)?.visibility = View.GONE
    }

    fun isLoaded(): Boolean {
        return loaded
    }
}
