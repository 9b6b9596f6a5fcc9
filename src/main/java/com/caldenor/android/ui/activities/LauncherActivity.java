/*
 * Splash screen that waits one second and then moves on: on first run to CountryPickerActivity for
 * a result, otherwise to HomeActivity, finishing itself. initBase posts the delayed Runnable on a
 * Handler, and onExit removes it, so leaving through Back or onDestroy stops any pending
 * navigation. When the picker returns, the first-run flag is cleared and navigateNext runs again,
 * this time taking the HomeActivity path.
 */
package com.caldenor.android.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import app.fragments.BaseActivity;
import app.prefs.PreferenceStore;

import app.feedback.ToastHelper;

import com.caldenor.android.R;

public final class LauncherActivity extends BaseActivity {
    /**
     * Created while the activity is built on the main thread, so launchRunnable runs on the main
     * thread too.
     */
    private Handler handler = new Handler();
    private Runnable launchRunnable = new Runnable() {
        @Override
        public final void run() {
            LauncherActivity.onDelayElapsed(LauncherActivity.this);
        }
    };

    public static final void onDelayElapsed(LauncherActivity activity) {
        activity.navigateNext();
    }

    private final void navigateNext() {
        if (PreferenceStore.Companion.getInstance().isFirstTime()) {
            // The launcher stays alive here so it can receive the result under request code 112.
            this.startActivityForResult(new Intent(this, CountryPickerActivity.class), 112);
        } else {
            this.startActivity(new Intent(this, HomeActivity.class));
            this.finish();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        this.handler.removeCallbacks(this.launchRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 112:
                // Runs for any resultCode, so a cancelled picker also clears the first-run flag.
                PreferenceStore.Companion.getInstance().setFirstTime(false);
                this.navigateNext();
            default:
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.onExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_launcher);
        // The mode is set before any later screen is inflated.
        AppCompatDelegate.setDefaultNightMode(PreferenceStore.Companion.getInstance().isSharedTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        this.initBase();
        if (this.getIntent() != null) {
            Uri data = this.getIntent().getData();
            if (data != null) {
                if (data.getPath() != null) {
                    // Incoming intent data is only logged, the path first and then the whole URI.
                    // It does not change where the launcher goes.
                    ToastHelper.logError(data.getPath());
                }

                ToastHelper.logError(data.toString());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.onExit();
    }

    @Override
    public void initBase() {
        super.initBase();
        this.handler.postDelayed(this.launchRunnable, 1000L);
    }
}
