/*
 * Checks the country picker from end to end: it waits for the three synced countries, narrows them
 * with the search text, taps one, and then checks both the activity result and the stored country
 * preference.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.entity.SourceModel;
import app.prefs.PreferenceStore;

import com.caldenor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountryPickerTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept, because this test never reads its record.
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
    }

    @Test
    public void listsTheSyncedCountriesFiltersThemAndReturnsThePick() throws Exception {
        CountryPickerActivity activity = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        // The country list stays empty until the started services have run.
        Ui.runStartedServices();
        View list = activity.findViewById(R.id.id_frag_country).findViewById(R.id.id_recycler_view);
        until(() -> Ui.count(list) == 3);
        Screens.save(activity, "country-picker");

        // a longer text, then a shorter one: the filter starts again from the whole list
        ((EditText) activity.findViewById(R.id.id_edit_search)).setText("Frances");
        // "Frances" matches no country, so the list empties.
        until(() -> Ui.count(list) == 0);
        ((EditText) activity.findViewById(R.id.id_edit_search)).setText("Fra");
        // Had the filter kept working on the empty result, "Fra" would still match nothing; a
        // count of 1 shows it filters the whole list again.
        until(() -> Ui.count(list) == 1);
        View france = Ui.item(list, 0);
        assertEquals("France", ((TextView) france.findViewById(R.id.id_text_name)).getText().toString());

        // The tap both returns the pick under the extra key "13" and stores it as the preferred
        // country, which the last assertion reads back.
        france.findViewById(R.id.id_parent).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SourceModel picked = shadowOf(activity).getResultIntent().getParcelableExtra("13");
        assertEquals("fr", picked.getCountryId());
        assertEquals("fr", PreferenceStore.getInstance().getCountry().getCountryId());
    }
}
