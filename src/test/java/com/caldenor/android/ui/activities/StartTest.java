/*
 * Checks first-run start-up: with the first-run flag set, LauncherActivity opens
 * CountryPickerActivity for a result after a delay. Even a cancelled pick clears the flag and
 * starts Home, which then loads recent news from the stub server.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.prefs.PreferenceStore;

import com.caldenor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        Ui.defaultCountry();
    }

    @Test
    public void firstRunPicksACountryThenOpensHome() throws Exception {
        PreferenceStore.getInstance().setFirstTime(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screens.save(launcher, "launcher");
        // The launcher starts the picker after a delay, so one second of looper time is idled
        // first.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // The picker is started for a result, so it is read from the for-result queue.
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(CountryPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A cancelled result with no data is enough to end the first run.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(PreferenceStore.getInstance().isFirstTime());
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        LiveDataWait.until(() -> Ui.count(activity.findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view)) > 0);
        Screens.save(activity, "home");
    }
}
