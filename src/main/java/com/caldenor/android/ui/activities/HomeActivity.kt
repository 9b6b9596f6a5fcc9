/*
 * Hosts a three-page ViewPager (home, shortlist, profile) tied to a bottom navigation bar, a
 * collapsing toolbar and an options menu whose items change with the page. onCreate sets up the
 * toolbar first, then the navigation and pager, then the fragment listeners. Bottom-nav taps move
 * the pager, and every page change calls updatePageChrome, which resyncs the title, app bar,
 * shadows and selected nav item and rebuilds the menu. onPrepareOptionsMenu reads the current page
 * and five empty flags that the shortlist fragment updates. Results from settings, profile
 * editing and country picking come back through onActivityResult and are forwarded to the profile
 * and home fragments.
 */
package com.caldenor.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.feedback.ToastHelper
import com.caldenor.android.R
import app.db.entity.NewsModel
import app.db.entity.SourceModel
import com.caldenor.android.ui.frags.HomeFrag
import com.caldenor.android.ui.frags.ProfileFrag
import com.caldenor.android.ui.frags.ShortlistFrag
import com.caldenor.android.utils.BottomNavigationBehavior
import com.caldenor.android.utils.MyApplication
import app.popup.BrowserPopup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.fragments.BaseActivity
import app.util.validation.Validations
import app.dialog.IconTinter
import app.dialog.ToolbarHelper
import app.model.ActionType
import app.ui.base.BaseListener

class HomeActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    private var bottomBehavior: BottomNavigationBehavior? = null
    private var popupHelper: BrowserPopup? = null
    private var bottomNav: BottomNavigationView? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var appBar: AppBarLayout? = null
    /**
     * The adapter returns these exact instances, or after a recreation onCreate points them at the
     * restored ones, so the activity's direct calls on them reach the fragments that are on screen.
     */
    private var shortlistedFragment = ShortlistFrag()
    private var profileFragment = ProfileFrag()
    private var homeFragment = HomeFrag()
    /**
     * One flag per shortlisted list, true while that list is empty. All five start true, and with
     * all true the shortlist page shows no overflow item. The shortlist listener sets them one by
     * one using positions 1 to 5.
     */
    private var countriesEmpty = true
    private var authorsEmpty = true
    private var newsEmpty = true
    private var sourcesEmpty = true
    private var categoriesEmpty = true

    /**
     * Maps pager positions to the three fragment fields, which are created once with the activity.
     */
    inner class HomePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return 3
        }

        /**
         * Position 0 gives home and 1 gives shortlist. Every other position, including 2, falls to
         * profile, and getCount keeps positions within 0..2.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: Fragment?

            when (position) {
                0 -> fragment = homeFragment
                1 -> fragment = shortlistedFragment
                else -> fragment = profileFragment
            }
            return fragment
        }

    }

    /**
     * The popup is built on the first call and reused after that. The five flags are passed on
     * every show, so it always reflects the current state.
     */
    private fun showOverflowMenu(v: View) {

        if (Validations.isNull(this.popupHelper)) {

            this.popupHelper = BrowserPopup(this, object : BaseListener() {
                override fun onItemEvent(item: Any?) {
                    super.onItemEvent(item)
                    this@HomeActivity.popupHelper?.dismiss()
                    // The item must be an ActionType or this cast throws. The popup is dismissed
                    // before the shortlist is cleared.
                    this@HomeActivity.shortlistedFragment.performAction(item as ActionType)
                }
            })
        }
        this.popupHelper?.showBookmark(
            v,
            this.authorsEmpty,
            this.categoriesEmpty,
            this.countriesEmpty,
            this.newsEmpty,
            this.sourcesEmpty
        )
    }

    /**
     * Syncs the toolbar, shadows and bottom nav to the page on screen. Example: on page 1 the top
     * shadow shows, the app bar collapses, the shortlisted title is set and id_menu_shortlisted is
     * selected.
     */
    private fun updatePageChrome() {
        var menuId = R.id.id_menu_home
        this.bottomBehavior?.show()
        // This leads to onPrepareOptionsMenu, which reads the same current page to decide which
        // menu items are visible.
        invalidateOptionsMenu()
        this.findViewById<View>(R.id.id_view_shadow_down).visibility = View.VISIBLE
        val position = this.findViewById<ViewPager>(R.id.id_view_pager).currentItem
        val shadowView = this.findViewById<View>(R.id.id_view_shadow)

        if (position == 0) {

            shadowView.visibility = View.GONE
            this.appBar?.setExpanded(true, true)
            this.collapsingToolbar?.title = getString(R.string.string_label_category_top_headlines)
            menuId = R.id.id_menu_home
        } else if (position == 1) {
            shadowView.visibility = View.VISIBLE
            this.appBar?.setExpanded(false, true)
            this.collapsingToolbar?.title = getString(R.string.string_activity_name_shortlisted)
            menuId = R.id.id_menu_shortlisted
        } else {
            shadowView.visibility = View.VISIBLE
            this.appBar?.setExpanded(false, true)
            this.collapsingToolbar?.title = getString(R.string.string_activity_name_my_profile)
            menuId = R.id.id_menu_profile
        }
        // Selecting the nav item runs the navigation listener, which points the pager at the page
        // it is already on.
        this.bottomNav?.selectedItemId = menuId
    }

    override fun prepareForBack() {
        super.prepareForBack()
    }

    /**
     * Request code 11 comes from openSettings, 111 from the edit menu item and 112 from the
     * country picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11) {

            if (resultCode == Activity.RESULT_OK) {
                // A successful settings result restarts this activity from scratch and finishes
                // the old instance, so every fragment is built again.
                this.startActivity(Intent(this, HomeActivity::class.java))
                ToastHelper.logError("Aya")
                this.finish()
            }
        } else if (requestCode == 111) {

            // The profile reloads whatever result code the edit screen returns.
            this.profileFragment.onLoadData()
        } else if (requestCode == 112) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                val model = data.getParcelableExtra<SourceModel>("13")
                // The SourceModel under key "13" and its name must both be present, or the !!
                // throws. The same model updates both the profile label and the home feeds.
                this.profileFragment.setCountryName(model!!.name!!)
                this.homeFragment.updateFeeds(model)
            }
        }
    }

    /**
     * Back from page 1 or 2 first returns to page 0, which triggers updatePageChrome through the
     * page listener. The activity is left only when back is pressed on page 0.
     */
    override fun onBackPressed() {
        val pager = this.findViewById<ViewPager>(R.id.id_view_pager)

        if (pager.currentItem != 0) {

            pager.currentItem = 0
        } else {

            this.prepareForBack()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the pager shows the pages the fragment manager restored, so the
        // fields take those before their listeners are set.
        for (fragment in this.supportFragmentManager.fragments) {
            when (fragment) {
                is HomeFrag -> this.homeFragment = fragment
                is ShortlistFrag -> this.shortlistedFragment = fragment
                is ProfileFrag -> this.profileFragment = fragment
            }
        }
        this.setContentView(R.layout.activity_home)
        // setupToolbar must run before setupNavigation, because page changes call
        // updatePageChrome, which uses appBar and collapsingToolbar.
        this.setupToolbar()
        this.setupNavigation()
        this.setupFragmentCallbacks()

        // When the launch intent carries a NewsModel under "13", the in-app browser opens on top
        // of the home screen straight away.
        val item = this.intent.getParcelableExtra<NewsModel>("13")

        if (item != null) {

            InAppBrowserActivity.startWithPost(this, item)
        }
    }

    /**
     * Only tints the icons here. Which items are visible is decided later, in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_home, menu)
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_search), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_sources), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_counties), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_edit), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_settings), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_country), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        IconTinter.getInstance().tint(
            menu.findItem(R.id.id_menu_overflow), ContextCompat.getColor(
                this,
                R.color.colorTextBlack
            )
        )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Settings, edit and country start for a result, using the codes handled in onActivityResult.
     * Search, sources, author and counties only build an intent, and it is started after the when.
     * The three SourceListActivity intents differ only in the int they put under key "11".
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        var intent: Intent? = null

        when (item?.itemId) {

            R.id.id_menu_settings -> openSettings()
            R.id.id_menu_search -> intent = Intent(this, SearchActivity::class.java)
            R.id.id_menu_sources -> intent = Intent(this@HomeActivity, SourceListActivity::class.java).putExtra(
                "11",
                3
            )
            R.id.id_menu_author -> intent = Intent(this@HomeActivity, SourceListActivity::class.java).putExtra(
                "11",
                5
            )
            R.id.id_menu_counties -> intent = Intent(this@HomeActivity, SourceListActivity::class.java).putExtra(
                "11",
                4
            )
            R.id.id_menu_edit -> this.startActivityForResult(Intent(this, InformationActivity::class.java), 111)
            R.id.id_menu_country -> this.startActivityForResult(Intent(this, CountryPickerActivity::class.java), 112)
            R.id.id_menu_overflow -> this.showOverflowMenu(this.findViewById(R.id.id_menu_overflow))
        }
        if (Validations.isNotNull(intent)) {

            this@HomeActivity.startActivity(intent)
        }

        // This always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every item is hidden first and then only the current page's items are shown again, so
     * nothing carries over from the previous page.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.id_menu_sources).isVisible = false
        menu.findItem(R.id.id_menu_counties).isVisible = false
        menu.findItem(R.id.id_menu_search).isVisible = false
        menu.findItem(R.id.id_menu_author).isVisible = false
        menu.findItem(R.id.id_menu_edit).isVisible = false
        menu.findItem(R.id.id_menu_country).isVisible = false
        menu.findItem(R.id.id_menu_settings).isVisible = false
        menu.findItem(R.id.id_menu_overflow).isVisible = false
        val position = this.findViewById<ViewPager>(R.id.id_view_pager).currentItem

        if (position == 0) {

            menu.findItem(R.id.id_menu_sources).isVisible = true
            menu.findItem(R.id.id_menu_counties).isVisible = true
            menu.findItem(R.id.id_menu_search).isVisible = true
            menu.findItem(R.id.id_menu_author).isVisible = true
        } else if (position == 1) {

            // The overflow can appear only when at least one flag is false, and then only while
            // the shortlist fragment's isLoaded is false. Example: with newsEmpty false and
            // isLoaded false, the overflow is shown.
            if (!this.authorsEmpty || !this.categoriesEmpty
                || !this.countriesEmpty || !this.newsEmpty || !this.sourcesEmpty
            ) {
                menu.findItem(R.id.id_menu_overflow).isVisible = !this.shortlistedFragment.isLoaded()
            }
        } else if (position == 2) {

            menu.findItem(R.id.id_menu_settings).isVisible = true
            menu.findItem(R.id.id_menu_country).isVisible = true

            // The edit item also needs a logged-in user, while settings and country are shown to
            // everyone on the profile page.
            if (MyApplication.isLoggedIn()) {
                menu.findItem(R.id.id_menu_edit).isVisible = true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun setupFragmentCallbacks() {
        super.setupFragmentCallbacks()
        // A SourceModel from the profile refreshes the home feeds. Any other item, null included,
        // opens settings.
        this.profileFragment.setListener(object : BaseListener() {
            override fun onItemEvent(item: Any?) {
                super.onItemEvent(item)

                if (item is SourceModel) {

                    this@HomeActivity.homeFragment.updateFeeds(item)
                } else {

                    this@HomeActivity.openSettings()
                }
            }
        })
    }

    override fun setupNavigation() {
        super.setupNavigation()
        // Positions 1 to 5 each set one flag, and any other position changes nothing. A value that
        // is not a Boolean makes the cast throw. The menu is rebuilt after every event.
        this.shortlistedFragment.setListener(object : BaseListener() {
            override fun onItemPosition(value: Any?, position: Int) {
                super.onItemPosition(value, position)

                when (position) {

                    1 -> this@HomeActivity.newsEmpty = value as Boolean
                    2 -> this@HomeActivity.categoriesEmpty = value as Boolean
                    3 -> this@HomeActivity.sourcesEmpty = value as Boolean
                    4 -> this@HomeActivity.countriesEmpty = value as Boolean
                    5 -> this@HomeActivity.authorsEmpty = value as Boolean
                }
                this@HomeActivity.invalidateOptionsMenu()
            }
        })

        this.bottomNav = this.findViewById(R.id.id_navigation)
        // Returns true only for the three known ids, so any other item is not marked as selected.
        // Profile maps to page 2 and shortlisted to page 1, which does not match their order in
        // the when.
        this.bottomNav?.setOnNavigationItemSelectedListener { item ->

            var hasItemSelected = false
            val pager = this@HomeActivity.findViewById<ViewPager>(R.id.id_view_pager)

            when (item.itemId) {

                R.id.id_menu_home -> {
                    pager.currentItem = 0
                    hasItemSelected = true
                }
                R.id.id_menu_profile -> {
                    pager.currentItem = 2
                    hasItemSelected = true
                }
                R.id.id_menu_shortlisted -> {
                    pager.currentItem = 1
                    hasItemSelected = true
                }
            }
            hasItemSelected
        }

        // id_navigation must be a direct child of a CoordinatorLayout, or this cast throws.
        val params = this.bottomNav?.layoutParams as CoordinatorLayout.LayoutParams
        // The behavior reports a Boolean, which shows or hides the lower shadow above the bottom
        // bar.
        this.bottomBehavior = BottomNavigationBehavior(object : BaseListener() {
            override fun onItemEvent(item: Any?) {
                super.onItemEvent(item)
                val v = this@HomeActivity.findViewById<View>(R.id.id_view_shadow_down)
                v.visibility = if (item as Boolean)
                    View.VISIBLE
                else
                    View.GONE
            }
        })
        params.behavior = this.bottomBehavior

        val viewPager = this.findViewById<ViewPager>(R.id.id_view_pager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                this@HomeActivity.updatePageChrome()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // With only three pages, this keeps every fragment attached while the user switches pages.
        // The adapter is set last, after the page listener is in place.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = HomePagerAdapter(this.supportFragmentManager)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The toolbar starts with the home title and the top shadow is hidden, which matches page
        // 0 before any page change fires.
        this.toolbar = this.findViewById(R.id.id_app_bar)
        this.toolbar?.setTitle(R.string.string_label_category_top_headlines)
        this.setSupportActionBar(this.toolbar)
        this.collapsingToolbar = this.findViewById(R.id.id_collapsing_bar)
        this.findViewById<View>(R.id.id_view_shadow).visibility = View.GONE

        // attach returns the AppBarLayout that updatePageChrome later expands or collapses. Its
        // callbacks show or hide the top shadow as the bar scrolls.
        this.appBar = ToolbarHelper.attach(this, 0.9, object : ToolbarHelper.ScrollListener {
            override fun onShow() {
                this@HomeActivity.findViewById<View>(R.id.id_view_shadow).visibility = View.VISIBLE
            }

            override fun onHide() {
                this@HomeActivity.findViewById<View>(R.id.id_view_shadow).visibility = View.GONE
            }

        })
    }

    private fun openSettings() {
        // Code 11 is matched in onActivityResult, where a RESULT_OK restarts the whole activity.
        this.startActivityForResult(Intent(this, SettingActivity::class.java), 11)
    }

}
