/*
 * Launcher for links into the app. After a one-second delay it makes sure a country has been
 * picked on first run. It then takes the last segment of the link's path as a news id and asks
 * NewsRepository for that item. On first run it opens CountryPickerActivity with request code 112,
 * and when that returns it clears the first-time flag and repeats the check. A loaded item is
 * logged through AnalyticService and passed to HomeActivity under extra "13"; a failure opens
 * HomeActivity without it. Back and destroy cancel the delayed start if it has not run yet.
 */
package com.caldenor.android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatDelegate
import app.db.entity.NewsModel
import app.fragments.BaseActivity
import app.news.repo.NewsRepository
import app.prefs.PreferenceStore
import app.ui.base.BaseListener
import com.caldenor.android.R
import com.caldenor.android.services.post.AnalyticService

class DeepLauncherActivity : BaseActivity() {

    /**
     * A Handler made with no Looper uses the looper of the thread that creates it; here that is
     * the activity's main thread.
     */
    private val handler = Handler()

    private val delayedRunnable = Runnable { checkCountryThenLoad() }

    /**
     * onItemEvent receives the loaded NewsModel. Both callbacks finish this activity after
     * starting Home, so back does not return here.
     */
    private val loadListener = object : BaseListener() {
        override fun onItemEvent(item: Any?) {
            super.onItemEvent(item)
            val newsModel = item as NewsModel
            AnalyticService.start(this@DeepLauncherActivity, 1, "2", newsModel.newsId.toString())
            startActivity(Intent(this@DeepLauncherActivity, HomeActivity::class.java).putExtra("13", newsModel))
            finish()
        }

        // The item could not be loaded: Home opens without it.
        override fun onItemText(item: Any?, text: String?) {
            super.onItemText(item, text)
            startActivity(Intent(this@DeepLauncherActivity, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * Removing the runnable stops a delayed start that has not run yet; once it has run, this has
     * no effect.
     */
    override fun cancelDelayedLaunch() {
        super.cancelDelayedLaunch()
        handler.removeCallbacks(delayedRunnable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 112 matches the code used to start CountryPickerActivity. The result code is not
        // checked, so any return clears the first-time flag and continues.
        when (requestCode) {
            112 -> {
                PreferenceStore.getInstance().setFirstTime(false)
                checkCountryThenLoad()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelDelayedLaunch()
    }

    private fun checkCountryThenLoad() {
        when (PreferenceStore.getInstance().isFirstTime()) {
            true -> startActivityForResult(Intent(this@DeepLauncherActivity, CountryPickerActivity::class.java), 112)
            else -> loadDeepLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true shared-theme preference selects night mode and false selects day mode; this is
        // set before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(if (PreferenceStore.getInstance().isSharedTheme()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        setContentView(R.layout.activity_launcher)
        initComponents()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayedLaunch()
    }

    private fun loadDeepLink() {
        val intent = intent
        intent?.let {
            val data = intent.data
            data?.let {
                val path = data.path
                path?.let {
                    // the last path segment identifies the news item
                    val index = it.lastIndexOf("/")
                    // For example, the path /news/4521 gives index 5 and the segment 4521.
                    val lastSegment = it.substring((index + 1))
                    NewsRepository.getInstance().loadNewsDetail(lastSegment, loadListener)
                }
            }

        }

    }

    override fun initComponents() {
        super.initComponents()
        // checkCountryThenLoad runs after 1000 ms unless cancelDelayedLaunch removes it first.
        handler.postDelayed(delayedRunnable, 1000L)
    }

}
