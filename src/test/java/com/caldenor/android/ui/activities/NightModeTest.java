/*
 * Drives the night-mode switch on Home's profile tab, checks that the app restarts Home in a dark
 * theme, and saves night screenshots of several screens. setUp starts the stub news server, swaps
 * in an emptied in-memory database and resets the country preference. It then clears AppCompat's
 * static set of activity delegates, so that only activities built in this test take part in the
 * recreation. dayAgain puts back day mode and the shared-theme preference after each test, because
 * the default night mode is static and the preference store is a shared instance, so both would
 * carry into later tests in the same JVM. Waits go through LiveDataWait.until, which idles the
 * main looper in 10 ms steps for up to 1500 rounds.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import app.db.entity.Category;
import app.prefs.PreferenceStore;

import com.caldenor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NightModeTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        Ui.defaultCountry();
        // a night-mode change recreates every activity AppCompat knows; those that earlier tests in this
        // JVM left behind are not alive here (their looper was reset), so only this test's count
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is read by reflection, so setAccessible lifts the access check, and get(null)
        // reads it because it is static.
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void dayAgain() {
        // Without this reset, every later test in the JVM would inflate its activities in night
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        PreferenceStore.getInstance().setSharedTheme(false);
    }

    @Test
    public void nightModeFromTheProfileRestartsHomeAndEveryScreenReadsOnTheDarkPage() throws Exception {
        // setup() runs the activity through create, start and resume, so its views and bottom bar
        // exist.
        HomeActivity day = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) day.findViewById(R.id.id_navigation)).setSelectedItemId(R.id.id_menu_profile);
        // The profile page's views appear only after the main looper has run, so a direct lookup
        // right after selecting the tab can return null.
        until(() -> day.findViewById(R.id.id_switch_night_mode) != null);
        day.findViewById(R.id.id_switch_night_mode).performClick();
        // AppCompat recreates the day Home in the new mode; the switch also starts a new Home
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The shadow records each startActivity call, and this takes the oldest one not yet read.
        Intent restart = shadowOf(day).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(PreferenceStore.getInstance().isSharedTheme());

        // A fresh Home built from the restart intent is inflated under the new default night mode,
        // and the following checks read this instance.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        View recent = home.findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view);
        // The stub server's recent feed fills this list with 20 items.
        until(() -> Ui.count(recent) == 20);
        // news titles are light on the dark page, and the bottom bar is dark under its light items
        TypedValue page = new TypedValue();
        home.getTheme().resolveAttribute(android.R.attr.colorBackground, page, true);
        // Color.luminance ranges from 0 to 1, so a value under 0.1 means a near-black page.
        assertTrue(Color.luminance(page.data) < 0.1);
        assertTrue(Color.luminance(((TextView) Ui.item(recent, 0).findViewById(R.id.id_text_title)).getCurrentTextColor()) > 0.5);
        BottomNavigationView bar = home.findViewById(R.id.id_navigation);
        // The bar's background is cast to MaterialShapeDrawable to read its fill colour, which
        // must be dark for the light items to stand out.
        assertTrue(Color.luminance(((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor()) < 0.1);
        Screens.save(home, "night-home");
        ViewPager pager = home.findViewById(R.id.id_view_pager);
        // Selecting a bar item moves the pager, here to page 1, and the next wait holds the
        // screenshot until the page has switched.
        bar.setSelectedItemId(R.id.id_menu_shortlisted);
        until(() -> pager.getCurrentItem() == 1);
        Screens.save(home, "night-shortlist");
        bar.setSelectedItemId(R.id.id_menu_profile);
        until(() -> pager.getCurrentItem() == 2);
        Screens.save(home, "night-profile");

        // These activities are built after the mode change, so each inflates dark without needing
        // a restart.
        Screens.save(Robolectric.buildActivity(SettingActivity.class).setup().get(), "night-settings");
        Screens.save(Robolectric.buildActivity(AccessAccountActivity.class).setup().get(), "night-sign-in");
        Screens.save(Robolectric.buildActivity(ContactUsActivity.class).setup().get(), "night-contact");
        ExploreCategoryActivity explore = Robolectric.buildActivity(ExploreCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExploreCategoryActivity.class).putExtra("13", new Category("business", "Business"))).setup().get();
        // The stub data gives this category 4 items.
        until(() -> Ui.count(explore.findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view)) == 4);
        Screens.save(explore, "night-news-list");
    }
}
