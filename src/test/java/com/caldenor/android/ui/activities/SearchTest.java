/*
 * Tests the search screen: picking a suggested keyword, submitting typed text with the keyboard's
 * search key, the list of recent searches, and how Back behaves. setUp resets the stub server,
 * database and country, then builds a fresh SearchActivity, so each test starts with an empty box
 * and no stored searches. results() finds the result list inside the search fragment, and the
 * assertions count adapter items through Ui.count.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.LiveDataWait.until;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.news.repo.FavoriteRepo;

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
public class SearchTest {

    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        Ui.defaultCountry();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private View results() {
        return search.findViewById(R.id.id_frag_search).findViewById(R.id.id_recycler_view);
    }

    @Test
    public void keywordFillsTheBoxSearchesAndBackClearsBeforeLeaving() throws Exception {
        View keywords = search.findViewById(R.id.id_recycler_view_keywords);
        // Ui.item lays the list out first, so that the view holder at position 0 exists.
        View india = Ui.item(keywords, 0);
        assertEquals("India", ((TextView) india.findViewById(R.id.id_text)).getText().toString());
        india.findViewById(R.id.id_text).performClick();

        EditText box = search.findViewById(R.id.id_edit_search);
        assertEquals("India", box.getText().toString());
        // A keyword tap both fills the box and runs the search, and the stub server returns 20
        // results for it.
        until(() -> Ui.count(results()) == 20);
        assertEquals(View.GONE, search.findViewById(R.id.id_frag_default).getVisibility());
        Screens.save(search, "search-results");

        // While results are showing, the first Back only clears the box and brings back the
        // default pane, so the activity must not finish.
        search.onBackPressed();
        assertEquals("", box.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.id_frag_default).getVisibility());
        assertFalse(search.isFinishing());
        // text typed and deleted by hand: the empty box leaves at the first Back
        box.setText("rail");
        box.setText("");
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchKeyKeepsTheQueryAmongRecentSearchesAndATapSearchesAgain() throws Exception {
        EditText box = search.findViewById(R.id.id_edit_search);
        box.setText("phone");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key, which stores the query as a recent search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View history = search.findViewById(R.id.id_frag_history).findViewById(R.id.id_recycler_view);
        until(() -> Ui.count(history) == 1);

        // Emptying the box brings back the default pane, where the recent-search list is shown.
        box.setText("");
        View recent = Ui.item(history, 0);
        assertEquals("phone", ((TextView) recent.findViewById(R.id.id_text)).getText().toString());
        Screens.save(search, "search-default");
        recent.performClick();
        assertEquals("phone", box.getText().toString());
        // Tapping a recent search refills the box and searches again, and the stub server has 2
        // results for this query.
        until(() -> Ui.count(results()) == 2);

        search.findViewById(R.id.id_frag_history).findViewById(R.id.id_button_clear).performClick();
        until(() -> Ui.count(history) == 0);
        // The clear button empties the stored searches as well as the visible list.
        LiveDataWait.await(FavoriteRepo.getInstance().getSearches(), java.util.List::isEmpty);
    }
}
