/*
 * Robolectric tests for the source list and for the explore screens of a category, author, source
 * and country. Each test starts its activity with an Intent extra and waits for the recycler in
 * id_frag_recent or id_frag_source to reach the stub data's count. It then checks through the
 * matching repository's observe call that the item was recorded as viewed under its name. setUp
 * supplies the stub server, the in-memory database and the default country.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.db.entity.Article;
import app.db.entity.Category;
import app.db.entity.ChannelModel;
import app.db.entity.SourceModel;
import app.news.repo.ArticleRepo;
import app.news.repo.BannerRepo;
import app.news.repo.CategoryRepo;
import app.news.repo.SourceRepo;

import com.caldenor.android.R;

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
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
        Ui.defaultCountry();
    }

    /**
     * Looks up the recycler view inside the given container.
     */
    private static View listIn(android.app.Activity activity, int container) {
        return activity.findViewById(container).findViewById(R.id.id_recycler_view);
    }

    @Test
    public void sourcesListShowsAllSourcesKeepsTheShortlistAboveAndFiltersBySearch() throws Exception {
        // The extra is passed under the key "11" with the value 3.
        SourceListActivity list = Robolectric.buildActivity(SourceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SourceListActivity.class).putExtra("11", 3)).setup().get();
        // The source list fills only after the started services have run.
        Ui.runStartedServices();
        View all = listIn(list, R.id.id_frag_source);
        until(() -> Ui.count(all) == 6);

        // a long press shortlists the source; the shortlist row above follows
        View first = Ui.item(all, 0);
        String name = ((TextView) first.findViewById(R.id.id_text_title)).getText().toString();
        // A long press on a source adds it to the shortlist row above.
        first.findViewById(R.id.id_parent).performLongClick();
        View shortlist = listIn(list, R.id.id_frag_shortlist);
        until(() -> Ui.count(shortlist) == 1);
        assertEquals(name, ((TextView) Ui.item(shortlist, 0).findViewById(R.id.id_text_title)).getText().toString());
        Screens.save(list, "sources-list");

        // the search icon opens the search on the screen; Back closes it and shows the whole list again
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.id_menu_search).getActionView();
        assertTrue(search.isShown());
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // While the search is open, the shortlist row is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.id_frag_shortlist).getVisibility());
        // a longer text, then a shorter one: the search starts again from the whole list
        search.setQuery("Tech Digests", false);
        // "Tech Digests" matches nothing; the shorter "Tech" then finds one row, so each query
        // filters the whole list again.
        until(() -> Ui.count(all) == 0);
        search.setQuery("Tech", false);
        until(() -> Ui.count(all) == 1);
        assertEquals("Tech Digest", ((TextView) Ui.item(all, 0).findViewById(R.id.id_text_title)).getText().toString());
        Screens.save(list, "sources-search");
        // Back first closes the search instead of finishing; the list returns to all 6 rows and
        // the shortlist row shows again.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        until(() -> Ui.count(all) == 6);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_frag_shortlist).getVisibility());
    }

    /** The catalogue as the app syncs it, so viewed categories can be shown with their names. */
    private static void syncCatalogue() throws Exception {
        // Starts the sync, runs the service it started, then waits until the author table holds 6
        // rows as the sign that the catalogue is stored.
        com.caldenor.android.services.get.SyncService.start(RuntimeEnvironment.getApplication());
        Ui.runStartedServices();
        LiveDataWait.await(com.caldenor.android.jetpack.room.DatabaseBuilder.companion.getInstance().getAuthorDao().getAuthorsByName(), l -> l.size() == 6);
    }

    @Test
    public void exploreCategoryShowsItsNewsAndMarksItViewed() throws Exception {
        // Runs before the activity starts, so the catalogue is already stored when the category is
        // marked viewed.
        syncCatalogue();
        Category business = new Category("business", "Business");
        ExploreCategoryActivity explore = Robolectric.buildActivity(ExploreCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExploreCategoryActivity.class).putExtra("13", business)).setup().get();
        // The business category has 4 stub stories.
        until(() -> Ui.count(listIn(explore, R.id.id_frag_recent)) == 4);
        Screens.save(explore, "explore-category");
        // One viewed category named Business in observeCategories(8) shows that the visit was
        // recorded.
        LiveDataWait.await(CategoryRepo.getInstance().observeCategories(8), l -> l.size() == 1 && l.get(0).getName().equals("Business"));
    }

    @Test
    public void exploreAuthorSourceAndCountryShowTheirNewsAndMarkThemViewed() throws Exception {
        Article author = new Article();
        author.setId(1);
        author.setAuthorId("author-1");
        author.setName("Asha Rao");
        ExploreAuthorActivity byAuthor = Robolectric.buildActivity(ExploreAuthorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExploreAuthorActivity.class).putExtra("13", author)).setup().get();
        // Each explore screen is checked by its own count, 12 here, 11 for the source and 20 for
        // the country, and by its own repository.
        until(() -> Ui.count(listIn(byAuthor, R.id.id_frag_recent)) == 12);
        LiveDataWait.await(ArticleRepo.getInstance().observeArticles(8), l -> l.size() == 1 && l.get(0).getName().equals("Asha Rao"));

        ChannelModel source = new ChannelModel();
        source.setId(2);
        source.setSourceId("morning-wire");
        source.setName("Morning Wire");
        ExploreSourceActivity bySource = Robolectric.buildActivity(ExploreSourceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExploreSourceActivity.class).putExtra("13", source)).setup().get();
        until(() -> Ui.count(listIn(bySource, R.id.id_frag_recent)) == 11);
        LiveDataWait.await(BannerRepo.getInstance().observeBanners(8), l -> l.size() == 1 && l.get(0).getName().equals("Morning Wire"));

        SourceModel france = new SourceModel();
        france.setId(3);
        france.setCountryId("fr");
        france.setName("France");
        ExploreCountryActivity byCountry = Robolectric.buildActivity(ExploreCountryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExploreCountryActivity.class).putExtra("13", france)).setup().get();
        until(() -> Ui.count(listIn(byCountry, R.id.id_frag_recent)) == 20);
        Screens.save(byCountry, "explore-country");
        // The three activities stay open side by side, and each check waits only for its own
        // viewed record.
        LiveDataWait.await(SourceRepo.getInstance().observeSources(8), l -> l.size() == 1 && l.get(0).getName().equals("France"));
    }
}
