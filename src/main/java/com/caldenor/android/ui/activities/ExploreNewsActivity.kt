/*
 * Builds one screen from a model read from the intent extra "13": an app bar titled by the
 * subclass, two NewsListingFrag lists in fixed containers, and an explore button. Subclasses
 * supply titleOf and markViewed, and onCreate calls both once the model is read. The recent list
 * reports back through a listener, which shows or hides a shared ProgressHelper and the
 * explore-more panel. The button starts a new load on that same list, so the listener sees the
 * outcome of the button's own request.
 */
package com.caldenor.android.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import app.dialog.ToolbarHelper
import app.fragments.BaseActivity
import app.model.ActionType
import app.model.StatusType
import app.ui.base.BaseListener
import com.caldenor.android.R
import com.caldenor.android.ui.frags.NewsListingFrag
import com.caldenor.android.utils.ProgressHelper

/**
 * The news of one author or source (the model under "13"): its recent news with "explore more",
 * then its trending news. Opening it marks the model viewed.
 */
abstract class ExploreNewsActivity<T : Parcelable> : BaseActivity() {

    private var recentFragment: NewsListingFrag? = null
    private var progressHelper: ProgressHelper? = null

    abstract fun titleOf(model: T): String

    abstract fun markViewed(model: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra finishes the activity and returns before any layout is set, so nothing
        // below runs without a model.
        val model: T = intent.getParcelableExtra("13") ?: return finish()
        setContentView(R.layout.activity_explore_sources)
        progressHelper = ProgressHelper(this)
        setSupportActionBar(findViewById(R.id.id_app_bar))
        ToolbarHelper.setTitle(supportActionBar, titleOf(model))
        recentFragment = NewsListingFrag.newInstance(8, model, true)
        recentFragment?.setListener(object : BaseListener() {
            override fun onItemAction(item: Any, actionType: ActionType) {
                if (actionType == ActionType.ACTION_EXPLORE_MORE) {
                    // Progress is hidden on every explore-more report. The panel is shown only
                    // when the reported item is TYPE_REFRESH, and any other status hides it.
                    progressHelper?.hideProgress()
                    findViewById<View>(R.id.id_parent_explore_more).visibility = if (item == StatusType.TYPE_REFRESH) View.VISIBLE else View.GONE
                } else if (actionType == ActionType.ACTION_PROGRESS) progressHelper?.showProgress()
            }
        })
        // Both lists are added in one transaction, each tagged with its label string.
        supportFragmentManager.beginTransaction()
            .add(R.id.id_frag_recent, recentFragment!!, getString(R.string.string_label_recently))
            .add(R.id.id_frag_trending, NewsListingFrag.newInstance(7, model), getString(R.string.string_label_trending))
            .commit()
        findViewById<View>(R.id.id_linear_button_explore).setOnClickListener {
            progressHelper?.showProgress()
            // Calls search with an empty string on the recent list. The panel stays hidden until
            // the next ACTION_EXPLORE_MORE report with TYPE_REFRESH shows it again.
            recentFragment?.search("")
            findViewById<View>(R.id.id_parent_explore_more).visibility = View.GONE
        }
        markViewed(model)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back key, and the item is still passed to the superclass
        // afterwards.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
