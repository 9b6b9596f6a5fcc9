/*
 * Settings screen that mirrors a SettingModel from PreferenceStore in a set of switches and saves
 * the whole model back after each toggle. Three clear rows each ask for confirmation in a
 * DialogBuilder before wiping stored data through the repositories, and two link rows open a page
 * in InAppBrowserActivity. The night-mode switch is handled differently: it stores the theme flag
 * in PreferenceStore, applies the mode at once and finishes the screen with a result. onCreate
 * sets the layout before initViews and initToolbar, because both look up views in it.
 */
package com.caldenor.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.fragments.BaseActivity;
import app.dialog.DialogBuilder;
import app.dialog.ToolbarHelper;
import app.db.entity.SettingModel;
import app.news.repo.BannerRepo;
import app.news.repo.CategoryRepo;
import app.news.repo.FavoriteRepo;
import app.news.repo.NewsRepository;
import app.news.repo.SourceRepo;
import app.prefs.PreferenceStore;

import app.feedback.ToastHelper;

import com.caldenor.android.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onExit();
    }

    /**
     * Loaded once when the activity is constructed. Each toggle changes this one instance, and
     * onCheckedChanged writes all of it back.
     */
    private SettingModel settings = PreferenceStore.getInstance().getShareSetting();

    @Override
    public void initBase() {
        super.initBase();
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.id_linear_clear_data).setOnClickListener(this);
        findViewById(R.id.id_linear_clear_recent).setOnClickListener(this);
        findViewById(R.id.id_linear_clear_shortlisted).setOnClickListener(this);
        findViewById(R.id.id_linear_privacy_policy).setOnClickListener(this);
        findViewById(R.id.id_parent_version).setOnClickListener(this);

        SwitchCompat shortcutsForSettingsSwitchCompat, shortcutsForSourcesSwitchCompat, shortcutsForShortlistedSourcesSwitchCompat, notificationSwitchCompat, saveDataSwitchCompat, doNotDisturbSwitchCompat, nightModeSwitchCompat;

        notificationSwitchCompat = findViewById(R.id.id_switch_notification);
        saveDataSwitchCompat = findViewById(R.id.id_switch_save_data);
        shortcutsForSettingsSwitchCompat = findViewById(R.id.id_switch_shortcuts_country);
        shortcutsForSourcesSwitchCompat = findViewById(R.id.id_switch_shortcuts_sources);
        shortcutsForShortlistedSourcesSwitchCompat = findViewById(R.id.id_switch_shortcuts_fav_sources);
        doNotDisturbSwitchCompat = findViewById(R.id.id_switch_do_not_disturb);
        nightModeSwitchCompat = findViewById(R.id.id_switch_night_mode);

        // The checked states are set before the listeners are attached below, so filling them in
        // does not call onCheckedChanged and opening the screen saves nothing.
        shortcutsForSettingsSwitchCompat.setChecked(settings.isCountryShortcut());
        shortcutsForShortlistedSourcesSwitchCompat.setChecked(settings.isShortlistedShortcut());
        shortcutsForSourcesSwitchCompat.setChecked(settings.isSourceShortcut());
        saveDataSwitchCompat.setChecked(settings.isSaveData());
        notificationSwitchCompat.setChecked(settings.isNotification());
        doNotDisturbSwitchCompat.setChecked(settings.isDoNotDisturb());

        notificationSwitchCompat.setOnCheckedChangeListener(this);
        saveDataSwitchCompat.setOnCheckedChangeListener(this);
        shortcutsForSettingsSwitchCompat.setOnCheckedChangeListener(this);
        shortcutsForSourcesSwitchCompat.setOnCheckedChangeListener(this);
        shortcutsForShortlistedSourcesSwitchCompat.setOnCheckedChangeListener(this);
        doNotDisturbSwitchCompat.setOnCheckedChangeListener(this);
        // Night mode reads the theme flag from PreferenceStore, not from the SettingModel.
        nightModeSwitchCompat.setChecked(PreferenceStore.getInstance().isSharedTheme());
        nightModeSwitchCompat.setOnCheckedChangeListener(this);


        TextView modeView = findViewById(R.id.id_text_mode);
        modeView.setText(getString(PreferenceStore.getInstance().isSharedTheme() ? R.string.string_setting_label_night_mode : R.string.string_setting_label_day_mode));


    }

    @Override
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.id_app_bar);
        toolbar.setTitle(R.string.string_label_setting);
        setSupportActionBar(toolbar);
        ToolbarHelper.Companion.setTitle(getSupportActionBar(), R.string.string_label_setting);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initBase();
        initViews();
        initToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, closes the screen.
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the privacy-policy and version rows set a URL.
        String url = null;
        switch (view.getId()) {

            case R.id.id_linear_privacy_policy:
                url = "http://policy.example/pp/app";
                break;

            case R.id.id_parent_version:
                url = "https://developer.example/";
                break;

            case R.id.id_linear_clear_shortlisted:

                // Data is cleared only from the positive button; pressing no or dismissing the
                // dialog leaves everything as it was.
                DialogBuilder dialog = new DialogBuilder(this);
                dialog.prepare();
                dialog.setMessage(getString(R.string.string_message_sure_go_back));
                dialog.setNegativeButton(R.string.string_button_name_no);
                // Clears saved news and the banner, source and category shortlists. The success
                // toast shows 90 ms after the dialog closes.
                dialog.setPositiveButton(R.string.string_button_name_yes_want, builder -> {
                    builder.dismiss();
                    NewsRepository.getInstance().clearSaved();
                    BannerRepo.getInstance().clearShortlist();
                    SourceRepo.getInstance().clearShortlist();
                    CategoryRepo.getInstance().clearShortlist();
                    // The Handler binds to the main looper because onClick runs on the main
                    // thread.
                    new Handler().postDelayed(() -> {
                        ToastHelper.getInstance().showToast(SettingActivity.this, R.string.string_toast_successfully_removed, Toast.LENGTH_LONG);

                    }, 90);

                });


                dialog.show();
                break;

            case R.id.id_linear_clear_recent:

                DialogBuilder dialog3 = new DialogBuilder(this);
                dialog3.prepare();
                dialog3.setMessage(getString(R.string.string_message_sure_go_back));
                dialog3.setNegativeButton(R.string.string_button_name_no);
                // Clears only searches before the same delayed toast.
                dialog3.setPositiveButton(R.string.string_button_name_yes_want, builder -> {
                    builder.dismiss();


                    FavoriteRepo.getInstanceSynchronized().clearSearches();


                    new Handler().postDelayed(() -> {
                        ToastHelper.getInstance().showToast(SettingActivity.this, R.string.string_toast_successfully_removed, Toast.LENGTH_LONG);

                    }, 90);

                });


                dialog3.show();


                break;


            // Clears searches, read history and saved news, and both the recent and the shortlist
            // stamps of banners, sources and categories.
            case R.id.id_linear_clear_data:

                // This row shows its own confirmation message, unlike the other two clear rows.
                DialogBuilder dialog2 = new DialogBuilder(this);
                dialog2.prepare();
                dialog2.setMessage(getString(R.string.string_message_sure_clear_data));
                dialog2.setNegativeButton(R.string.string_button_name_no);
                dialog2.setPositiveButton(R.string.string_button_name_yes_want, builder -> {
                    builder.dismiss();
                    FavoriteRepo.getInstanceSynchronized().clearSearches();
                    NewsRepository.getInstance().clearReadHistory();
                    NewsRepository.getInstance().clearSaved();
                    BannerRepo.getInstance().clearRecent();
                    BannerRepo.getInstance().clearShortlist();
                    SourceRepo.getInstance().clearRecent();
                    SourceRepo.getInstance().clearShortlist();
                    CategoryRepo.getInstance().clearShortlist();
                    CategoryRepo.getInstance().clearRecent();

                    new Handler().postDelayed(() -> {
                        ToastHelper.getInstance().showToast(SettingActivity.this, R.string.string_toast_successfully_removed, Toast.LENGTH_LONG);


                    }, 90);


                });
                dialog2.show();


                break;

        }

        // For the three clear rows url is still null here, so this call opens nothing for them.
        InAppBrowserActivity.startWithUrl(this, url);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Each case sets one field of settings, and every case then reaches the save at the end.
        // That includes night mode, which leaves the model unchanged.
        switch (compoundButton.getId()) {
            case R.id.id_switch_notification:
                settings.setNotification(isChecked);
                break;


            case R.id.id_switch_do_not_disturb:
                settings.setDoNotDisturb(isChecked);
                break;

            case R.id.id_switch_shortcuts_fav_sources:
                settings.setShortlistedShortcut(isChecked);
                break;


            case R.id.id_switch_shortcuts_sources:
                settings.setSourceShortcut(isChecked);
                break;


            case R.id.id_switch_shortcuts_country:
                settings.setCountryShortcut(isChecked);
                break;


            case R.id.id_switch_night_mode:

                TextView modeView = findViewById(R.id.id_text_mode);

                // The mode applies to the whole app, and the label is updated before the screen
                // closes.
                if (isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    modeView.setText(getString(R.string.string_setting_label_night_mode));

                } else {
                    modeView.setText(getString(R.string.string_setting_label_day_mode));
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                PreferenceStore.getInstance().setSharedTheme(isChecked);
                // The caller receives RESULT_OK with the extra "14" set to 1, and this screen then
                // finishes.
                setResult(RESULT_OK, new Intent().putExtra("14", 1));
                finish();

                break;


            case R.id.id_switch_save_data:
                settings.setSaveData(isChecked);
                break;

            default:
                break;
        }


        // Saves the whole model, even when only one flag changed.
        PreferenceStore.getInstance().setShareSetting(settings);
    }
}
