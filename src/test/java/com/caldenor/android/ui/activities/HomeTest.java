/*
 * Robolectric tests of the home activity's first page, its navigation and its news tiles. setUp
 * builds a new HomeActivity for every test against a stub server, an in-memory database and a
 * default country. The tests wait for the stub data to fill the lists, then drive the screen
 * through clicks, pager moves, menu rebuilds and direct adapter binds.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TileAdapter;
import app.db.entity.NewsModel;
import app.news.repo.NewsRepository;

import com.caldenor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Built anew in setUp, so no test sees another test's activity.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        Ui.defaultCountry();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The list is looked up on each call rather than held in a field.
     */
    private RecyclerView recentNews() {
        return home.findViewById(R.id.id_frag_recent).findViewById(R.id.id_recycler_view);
    }

    @Test
    public void homeTabShowsSourcesCountriesAndNewsAndExploresMore() throws Exception {
        RecyclerView sources = home.findViewById(R.id.id_frag_source).findViewById(R.id.id_recycler_view);
        RecyclerView countries = home.findViewById(R.id.id_frag_country).findViewById(R.id.id_recycler_view);
        // The expected counts come from the stub data: six sources, three countries and a first
        // page of twenty recent items.
        until(() -> Ui.count(sources) == 6 && Ui.count(countries) == 3 && Ui.count(recentNews()) == 20);
        RecyclerView trending = home.findViewById(R.id.id_frag_trending).findViewById(R.id.id_recycler_view);
        RecyclerView mostRead = home.findViewById(R.id.id_frag_mostly).findViewById(R.id.id_recycler_view);
        until(() -> Ui.count(trending) == 20 && Ui.count(mostRead) == 20);
        assertEquals("Morning Wire", ((TextView) Ui.item(sources, 0).findViewById(R.id.id_text_title)).getText().toString());
        // a tile's picture fills the tile's width
        View tile = Ui.item(recentNews(), 0);
        // The sum of the title's and the shortlist icon's widths stands for the tile's inner
        // width, which the picture must match.
        assertEquals(tile.findViewById(R.id.id_text_title).getWidth() + tile.findViewById(R.id.id_image_shortlist).getWidth(),
                tile.findViewById(R.id.id_image).getWidth());
        Screens.save(home, "home-tab");

        // a full first page offers "explore more", which appends the last two Indian stories
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_parent_explore_more).getVisibility());
        home.findViewById(R.id.id_linear_button_explore).performClick();
        // The click appends the next page, so 20 + 2 = 22 rows, and the explore button then hides
        // as nothing more is left.
        until(() -> Ui.count(recentNews()) == 22);
        assertEquals(View.GONE, home.findViewById(R.id.id_parent_explore_more).getVisibility());
    }

    @Test
    public void bottomBarAndPagerMoveTogetherAndTheMenuFollowsThePage() throws Exception {
        ViewPager pager = home.findViewById(R.id.id_view_pager);
        BottomNavigationView bar = home.findViewById(R.id.id_navigation);
        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.id_menu_search).isVisible());
        assertFalse(menu.findItem(R.id.id_menu_settings).isVisible());

        bar.setSelectedItemId(R.id.id_menu_profile);
        // Selecting the profile item moves the pager to page 2; until waits in case the move does
        // not happen at once.
        until(() -> pager.getCurrentItem() == 2);
        // The menu is rebuilt before it is read, because it does not refresh on its own here.
        home.invalidateOptionsMenu();
        menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.id_menu_settings).isVisible());
        assertFalse(menu.findItem(R.id.id_menu_search).isVisible());
        Screens.save(home, "profile-tab");

        pager.setCurrentItem(1);
        // The opposite direction: moving the pager to page 1 selects the shortlist item in the
        // bar.
        until(() -> bar.getSelectedItemId() == R.id.id_menu_shortlisted);
        Screens.save(home, "shortlist-tab");
    }

    @Test
    public void newsTileOpensTheBrowserTogglesTheShortlistAndOpensTheImage() throws Exception {
        until(() -> Ui.count(recentNews()) == 20);
        View tile = Ui.item(recentNews(), 0);
        String title = ((TextView) tile.findViewById(R.id.id_text_title)).getText().toString();

        tile.performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());

        tile.findViewById(R.id.id_image_shortlist).performClick();
        // The icon click stores the item; the list of saved items is awaited until it holds one,
        // and its title must match the tile's title.
        List<NewsModel> saved = LiveDataWait.await(NewsRepository.getInstance().selectNewsList(10), l -> l.size() == 1);
        assertEquals(title, saved.get(0).getTitle());

        // the tile's holder, bound to the saved item (no icon) and then reused for an unsaved one, shows the icon again
        TileAdapter adapter = (TileAdapter) recentNews().getAdapter();
        TileAdapter.TileViewHolder holder = (TileAdapter.TileViewHolder) recentNews().getChildViewHolder(tile);
        // Position 0 is now saved, so the bind hides the icon; position 1 is unsaved, so the same
        // holder must show the icon again, which would fail if binding only ever hid it.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, tile.findViewById(R.id.id_image_shortlist).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.id_image_shortlist).getVisibility());

        // A long press on the picture, not a tap on the tile, opens the image viewer.
        tile.findViewById(R.id.id_image).performLongClick();
        Intent image = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), image.getComponent().getClassName());
    }
}
