/*
 * Shows the top headlines of one country, passed as a parcelable extra. The country's name titles
 * the action bar and tags the fragment. Opening the screen also saves the country through
 * SourceRepo.
 */
package com.caldenor.android.ui.activities

import android.os.Bundle
import android.view.MenuItem
import app.db.entity.SourceModel
import app.dialog.ToolbarHelper
import app.fragments.BaseActivity
import app.news.repo.SourceRepo
import com.caldenor.android.R
import com.caldenor.android.ui.frags.TopHeadlinesFrag

/**
 * The headlines of one country (CountryFrag's tap, the country under "13"); opening it marks the
 * country viewed.
 */
class ExploreCountryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no country extra, the activity finishes and returns before it sets any layout.
        val country: SourceModel = intent.getParcelableExtra("13") ?: return finish()
        setContentView(R.layout.activity_explore_country)
        setSupportActionBar(findViewById(R.id.id_app_bar))
        ToolbarHelper.setTitle(supportActionBar, country.name)
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, so a second copy is never stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.id_frag_country, TopHeadlinesFrag.newInstance(country), country.name).commit()
        }
        SourceRepo.getInstance().saveSource(country)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
