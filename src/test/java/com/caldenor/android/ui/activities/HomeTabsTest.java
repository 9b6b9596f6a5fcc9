/*
 * Robolectric tests for the home activity's shortlist and profile pages and for changing the
 * country from the profile. Each test seeds the repositories or the session store, builds
 * HomeActivity and moves its ViewPager to the page under test. Because the lists fill
 * asynchronously from stored data, the tests wait on recycler counts instead of reading them once.
 * setUp gives every test a stub server, an in-memory database and a default country. The last test
 * also recreates the activity to check that the restored fragment pages are reused and that a
 * country picked for a result reaches the feeds.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.db.entity.Article;
import app.db.entity.DetailModel;
import app.db.entity.NewsModel;
import app.news.repo.ArticleRepo;
import app.news.repo.NewsRepository;
import app.prefs.SessionStore;

import com.caldenor.android.R;
import com.caldenor.android.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        // Sets the country the feeds start with; the last test replaces it through the picker's
        // result.
        Ui.defaultCountry();
    }

    /**
     * Searches only inside the pager, so a container id is matched among its pages, then returns
     * that container's recycler view.
     */
    private static View list(HomeActivity home, int container) {
        return home.findViewById(R.id.id_view_pager).findViewById(container).findViewById(R.id.id_recycler_view);
    }

    @Test
    public void shortlistTabShowsSavedNewsAndTheOverflowClearsIt() throws Exception {
        NewsModel saved = new NewsModel();
        saved.setNewsId(9);
        saved.setTitle("New phone unveiled in India");
        saved.setShortlist(true);
        // Stored before the activity exists, so the shortlist page shows the item on its first
        // load.
        NewsRepository.getInstance().toggleSaved(saved);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        // The list is reached through the empty-inbox view's parent because id_frag_news also
        // exists inside the profile page, so a lookup from the activity could find that one.
        View news = ((View) home.findViewById(R.id.id_linear_inbox_empty).getParent()).findViewById(R.id.id_frag_news).findViewById(R.id.id_recycler_view);
        until(() -> Ui.count(news) == 1);
        assertEquals("New phone unveiled in India", ((TextView) Ui.item(news, 0).findViewById(R.id.id_text_title)).getText().toString());
        Screens.save(home, "shortlist-saved");
        // the observed list shows what is stored, once each
        NewsModel second = new NewsModel();
        second.setNewsId(10);
        second.setTitle("Rail link opens");
        second.setShortlist(true);
        NewsRepository.getInstance().toggleSaved(second);
        until(() -> Ui.count(news) == 2);
        second.setShortlist(false);
        // Saving the same item with shortlist false removes it, and the count falls back to 1
        // rather than keeping a stale or duplicate row.
        NewsRepository.getInstance().toggleSaved(second);
        until(() -> Ui.count(news) == 1);

        // The options menu is rebuilt for the current page before the overflow item's visibility
        // is read.
        home.invalidateOptionsMenu();
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.id_menu_overflow).isVisible());
        shadowOf(home).clickMenuItem(R.id.id_menu_overflow);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.id_parent_button_clear_news).performClick();
        // The stored list is awaited empty first; the recycler then empties as it follows that
        // data.
        LiveDataWait.await(NewsRepository.getInstance().selectNewsList(10), java.util.List::isEmpty);
        until(() -> Ui.count(news) == 0);
    }

    @Test
    public void profileTabShowsTheUserAndRecentlyViewedRowsWithClearButtons() throws Exception {
        DetailModel user = SessionStore.getInstance().getUser();
        user.setEmail("Ben Carter");
        user.setAddress("ben@example.org");
        user.setRegion("");
        // The session is saved and marked signed in, and refreshLoggedIn runs before the activity
        // is built, so the profile page starts in the signed-in state.
        SessionStore.getInstance().saveUser(user);
        SessionStore.getInstance().setLoggedIn(true);
        MyApplication.getInstance().refreshLoggedIn();
        Article author = new Article();
        author.setId(1);
        author.setAuthorId("author-1");
        author.setName("Asha Rao");
        // This stored article becomes the single recently viewed author row on the profile page.
        ArticleRepo.getInstance().saveArticle(author);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.id_view_pager)).setCurrentItem(2);
        // The email view exists only once the profile page is built, so null is checked before its
        // text.
        until(() -> home.findViewById(R.id.id_text_email) != null
                && "ben@example.org".equals(((TextView) home.findViewById(R.id.id_text_email)).getText().toString()));
        assertEquals("Ben Carter", ((TextView) home.findViewById(R.id.id_text_name)).getText().toString());

        View authors = home.findViewById(R.id.id_parent_recently).findViewById(R.id.id_frag_author).findViewById(R.id.id_recycler_view);
        // The clear button is awaited visible together with the row, since it only appears when
        // there is something to clear.
        until(() -> Ui.count(authors) == 1 && home.findViewById(R.id.id_parent_button_clear_author).getVisibility() == View.VISIBLE);
        Screens.save(home, "profile-signed-in");
        home.findViewById(R.id.id_parent_button_clear_author).performClick();
        // Clearing removes the author row from the stored data, and the list follows it down to 0.
        until(() -> Ui.count(authors) == 0);

        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.id_menu_edit).isVisible());
        home.findViewById(R.id.id_parent_button_logout).performClick();
        // Idling the main looper runs the work logout posted, so the signed-out checks see its
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Welcome", ((TextView) home.findViewById(R.id.id_text_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.id_parent_button_logout).getVisibility());
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.id_menu_edit).isVisible());
        Screens.save(home, "profile-signed-out");
    }

    @Test
    public void updatingTheCountryFromTheProfileMovesTheHomeFeeds() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View first = controller.get().findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view);
        // This lookup belongs to the first instance; after the recreation below it points at views
        // that are no longer shown.
        until(() -> Ui.count(first) == 20);
        // after a recreation the activity reaches the pages the fragment manager restored
        controller.recreate();
        // recreate rebuilds the activity, so both the activity and its list are looked up again.
        HomeActivity home = controller.get();
        View recent = home.findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view);
        until(() -> Ui.count(recent) == 20);
        // each section holds its one restored list, with no new one added on top
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.id_frag_recent)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.id_frag_category)).getChildCount());
        ((ViewPager) home.findViewById(R.id.id_view_pager)).setCurrentItem(2);
        until(() -> home.findViewById(R.id.id_parent_button_update_country) != null);
        // The profile page keeps its own id_frag_news container, which must also hold just one
        // list after the recreation.
        for (androidx.fragment.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.caldenor.android.ui.frags.ProfileFrag) {
                assertEquals(1, ((ViewGroup) page.requireView().findViewById(R.id.id_frag_news)).getChildCount());
            }
        }
        home.findViewById(R.id.id_parent_button_update_country).performClick();

        // The test plays the picker's part: it checks that the picker was started for a result,
        // then returns a France country under the key "13", as CountryPickerActivity does.
        android.content.Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CountryPickerActivity.class.getName(), picker.getComponent().getClassName());
        app.db.entity.SourceModel france = new app.db.entity.SourceModel();
        france.setId(3);
        france.setCountryId("fr");
        france.setName("France");
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("13", france));

        assertEquals("France", ((TextView) home.findViewById(R.id.id_text_country)).getText().toString());
        // The country label changes at once, but the feed reloads for the new country, so its
        // titles are polled until they end with "in France".
        until(() -> Ui.count(recent) == 20 && ((TextView) Ui.item(recent, 0).findViewById(R.id.id_text_title)).getText().toString().endsWith("in France"));
    }
}
