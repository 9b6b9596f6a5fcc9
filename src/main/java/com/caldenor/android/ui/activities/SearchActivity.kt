/*
 * Runs a search screen in which the text of the search field decides which fragment is visible.
 * Non-empty text shows the results fragment and searches again on every change. Empty text brings
 * back the default fragment and resets paging. Items picked in the default and history fragments
 * are typed into the field, so they pass through the same watcher. Pressing the search key records
 * the text as a recent search.
 */
package com.caldenor.android.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.fragments.BaseActivity
import app.util.validation.Validations
import app.ui.base.BaseListener
import com.caldenor.android.R
import app.news.repo.FavoriteRepo
import com.caldenor.android.ui.frags.HistoryFrag
import com.caldenor.android.ui.frags.NewsListingFrag
import com.caldenor.android.ui.frags.SearchDefaultFrag

class SearchActivity : BaseActivity() {

    /**
     * Assigned in setupFragments; the watcher reaches it with ?., so it skips the fragment calls
     * while this is still null.
     */
    private var searchFragment: NewsListingFrag? = null
    private var searchEdit: EditText? = null

    /**
     * Holds the latest non-empty text, or "" after clearing; it stays null until the first edit.
     */
    private var query: String? = null
    private var lastQuery: String? = null

    private fun clearQuery() {
        query = ""
        // Setting empty text triggers the watcher's empty branch, which hides the results. The !!
        // needs setupInputListeners to have run first.
        searchEdit!!.setText(query)
    }

    override fun onBackPressed() {
        // Leaves the screen when no text is typed. Otherwise the back press clears the field first.
        if (Validations.isNullOrEmptyString(query) || (Validations.isNotNull(lastQuery) && query.equals(lastQuery))) {
            super.onBackPressed()
        } else {
            clearQuery()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setupFragments()
        setupInputListeners()
        setupClickListeners()
    }

    override fun setupFragments() {
        val fillBox = object : BaseListener() {
            override fun onItemEvent(data: Any?) {
                super.onItemEvent(data)
                // Setting the text runs afterTextChanged, so picking an item starts a search at
                // once. The cast throws if the item is not a String.
                searchEdit?.setText(data as String)
            }
        }
        (supportFragmentManager.findFragmentById(R.id.id_frag_default) as SearchDefaultFrag).setListener(fillBox)
        // a recent search fills the box the same way as a keyword
        (supportFragmentManager.findFragmentById(R.id.id_frag_history) as HistoryFrag).setListener(fillBox)
        searchFragment = NewsListingFrag.newInstance(6, true)
        if (!searchFragment!!.isAdded) {
            // commit() is asynchronous, so the fragment is attached on a later main-thread pass,
            // not during this call.
            supportFragmentManager.beginTransaction().add(R.id.id_frag_search, searchFragment!!, "Search").commit()
        }
    }

    override fun setupClickListeners() {
        findViewById<View>(R.id.id_image_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.id_image_clear).setOnClickListener {
            clearQuery()
        }
    }

    override fun setupInputListeners() {
        searchEdit = findViewById(R.id.id_edit_search)
        // the search key keeps the text among the recent searches
        searchEdit?.setOnEditorActionListener { view, _, _ ->
            if (view.text.isNotEmpty()) FavoriteRepo.getInstance().addSearch(view.text.toString())
            // Returning true marks the action as handled even when the text was empty and nothing
            // was stored.
            true
        }
        searchEdit?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    query = s.toString()
                    findViewById<View>(R.id.id_image_clear).visibility = View.VISIBLE
                    findViewById<View>(R.id.id_frag_search).visibility = View.VISIBLE
                    findViewById<View>(R.id.id_frag_default).visibility = View.GONE
                    findViewById<View>(R.id.id_view_shadow).visibility = View.VISIBLE
                    // Loading is enabled before each search, and the whole current text is
                    // searched again on every keystroke.
                    searchFragment?.setCanLoad(true)
                    searchFragment?.search(query!!)
                } else {
                    query = ""
                    findViewById<View>(R.id.id_view_shadow).visibility = View.GONE
                    findViewById<View>(R.id.id_image_clear).visibility = View.GONE
                    findViewById<View>(R.id.id_frag_default).visibility = View.VISIBLE
                    findViewById<View>(R.id.id_frag_search).visibility = View.GONE
                    // Paging is reset so that the next non-empty text searches from the start.
                    searchFragment?.resetPaging()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
}
