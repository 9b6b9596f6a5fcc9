/*
 * Shows news for one Category passed in extra "13": a recent listing and a trending listing
 * fragment, plus a button that fetches more. Without the extra, the activity finishes at once.
 * onCreate sets the layout, then creates progressHelper, then sets up the toolbar, fragments and
 * components in that order, because later steps read progressHelper and category. It then
 * subscribes the category for the stored country and logs the visit. The recent fragment reports
 * back through its listener: ACTION_PROGRESS shows progress, and ACTION_EXPLORE_MORE hides
 * progress and toggles the explore-more row.
 */
package com.caldenor.android.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import app.db.entity.Category
import app.dialog.ToolbarHelper
import app.fragments.BaseActivity
import app.model.ActionType
import app.model.StatusType
import app.news.repo.CategoryRepo
import app.prefs.PreferenceStore
import app.ui.base.BaseListener
import app.util.validation.Validations
import com.caldenor.android.R
import com.caldenor.android.services.post.AnalyticService
import com.caldenor.android.ui.frags.NewsListingFrag
import com.caldenor.android.utils.ProgressHelper

class ExploreCategoryActivity : BaseActivity() {

    private var categoryFragment: NewsListingFrag? = null
    private var category: Category? = null
    private var progressHelper: ProgressHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = intent.getParcelableExtra("13")
        when (Validations.isNotNull(category)) {
            true -> {
                setContentView(R.layout.activity_explore_sources)
                // Must exist before setupFragments and initComponents, which use it.
                progressHelper = ProgressHelper(this)
                setupToolbar()
                setupFragments()
                initComponents()
                // The subscription pairs the category id with the id of the country stored in
                // preferences.
                CategoryRepo.getInstance().subscribe(category?.categoryId, PreferenceStore.getInstance().country.countryId)
                // The category name is logged in lower case.
                AnalyticService.start(this@ExploreCategoryActivity, 2, "2", category?.name!!.toLowerCase())
            }
            else -> finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The up arrow acts as back; returning super's result keeps the default handling for
            // other items.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupFragments() {
        super.setupFragments()
        val fragTransaction = supportFragmentManager.beginTransaction()
        // Only this fragment gets the listener and is kept in a field, so loadExploreContent can
        // call search on it.
        categoryFragment = NewsListingFrag.newInstance(8, category!!, true)
        categoryFragment?.setListener(object : BaseListener() {
            override fun onItemAction(item: Any, actionType: ActionType) {
                super.onItemEvent(item)
                when (actionType) {
                    ActionType.ACTION_EXPLORE_MORE -> {
                        progressHelper?.hideProgress()
                        // Only TYPE_REFRESH shows the explore-more row again; any other item hides
                        // it.
                        findViewById<View>(R.id.id_parent_explore_more)?.visibility = if (item == StatusType.TYPE_REFRESH) View.VISIBLE else View.GONE
                    }
                    ActionType.ACTION_PROGRESS -> progressHelper?.showProgress()
                    else -> {}
                }
            }
        })
        // Each fragment is tagged with its localized label.
        fragTransaction.add(R.id.id_frag_recent, categoryFragment!!, getString(R.string.string_label_recently))
        fragTransaction.add(R.id.id_frag_trending, NewsListingFrag.newInstance(7, category!!), getString(R.string.string_label_trending))
        fragTransaction.commit()
    }

    override fun initComponents() {
        super.initComponents()
        progressHelper!!.getScrollView()
        findViewById<LinearLayout>(R.id.id_linear_button_explore).setOnClickListener {
            loadExploreContent()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setSupportActionBar(findViewById(R.id.id_app_bar))
        ToolbarHelper.setTitle(supportActionBar, category?.name!!)
    }

    /**
     * Shows progress, asks the recent fragment to search with an empty query, and hides the button
     * row until ACTION_EXPLORE_MORE reports TYPE_REFRESH.
     */
    private fun loadExploreContent() {
        progressHelper!!.showProgress()
        categoryFragment?.search("")
        findViewById<LinearLayout>(R.id.id_parent_explore_more).visibility = View.GONE
    }

}
