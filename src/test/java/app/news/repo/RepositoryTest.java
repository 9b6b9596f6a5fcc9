/*
 * Exercises each repository singleton against a fresh in-memory database. Writes go through the
 * calls the screens use, and reads come back through their LiveData. Each entity type is written
 * once as shortlisted and once as viewed, and the two filtered lists are awaited. The lists are
 * then cleared one at a time, showing that clearing one leaves the other. Direct DAO inserts run
 * on a separate joined thread before the repository is used, and the last test builds a second
 * PreferenceStore by reflection.
 */
package app.news.repo;

import static testutil.LiveDataWait.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.db.entity.Article;
import testutil.LiveDataWait;
import app.db.entity.Category;
import app.db.entity.ChannelModel;
import app.db.entity.HistoryModel;
import app.db.entity.NewsModel;
import app.db.entity.SettingModel;
import app.db.entity.SourceModel;
import app.prefs.PreferenceStore;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The repositories over an in-memory database, called as the fragments call them (10 = shortlisted, 8 = viewed). */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private DatabaseBuilder db;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a new in-memory database, so rows from one test do not reach the
        // next.
        db = LiveDataWait.inMemoryDatabase();
    }

    /**
     * Maps items to names, so a LiveData list can be compared with Arrays.asList in a single await
     * predicate.
     */
    private static <T> List<String> names(List<T> list, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (T item : list) out.add(name.apply(item));
        return out;
    }

    /**
     * The authorId is "a" followed by the numeric id; for example, id 1 gives "a1".
     */
    private static Article author(int id, String name, boolean shortlist) {
        Article article = new Article();
        article.setId(id);
        article.setAuthorId("a" + id);
        article.setName(name);
        article.setShortlist(shortlist);
        return article;
    }

    @Test
    public void authorShortlistAndViewedListsStayApartAndClearSeparately() throws Exception {
        ArticleRepo repo = ArticleRepo.getInstance();
        // updateArticle stores the shortlisted author and saveArticle the viewed one, after which
        // lists 10 and 8 each hold one name.
        repo.updateArticle(author(1, "Ann", true));
        repo.saveArticle(author(2, "Ben", false));

        await(repo.observeArticles(10), l -> names(l, Article::getName).equals(Arrays.asList("Ann")));
        await(repo.observeArticles(8), l -> names(l, Article::getName).equals(Arrays.asList("Ben")));

        // Clearing the shortlist empties list 10, while the viewed author stays in list 8.
        repo.clearShortlist();
        await(repo.observeArticles(10), List::isEmpty);
        await(repo.observeArticles(8), l -> names(l, Article::getName).equals(Arrays.asList("Ben")));

        // The author is shortlisted again before clearRecent, so the check shows clearRecent
        // leaves list 10 alone.
        repo.updateArticle(author(1, "Ann", true));
        repo.clearRecent();
        await(repo.observeArticles(8), List::isEmpty);
        await(repo.observeArticles(10), l -> names(l, Article::getName).equals(Arrays.asList("Ann")));
    }

    @Test
    public void sourceShortlistAndViewedListsStayApartAndClearSeparately() throws Exception {
        BannerRepo repo = BannerRepo.getInstance();
        ChannelModel saved = new ChannelModel();
        saved.setId(1);
        saved.setSourceId("s1");
        saved.setName("Daily");
        saved.setShortlist(true);
        ChannelModel viewed = new ChannelModel();
        viewed.setId(2);
        viewed.setSourceId("s2");
        viewed.setName("Weekly");
        // The same pattern for sources, with the lists cleared in the other order: recent first,
        // then shortlist.
        repo.updateBanner(saved);
        repo.saveBanner(viewed);

        await(repo.observeBanners(10), l -> names(l, ChannelModel::getName).equals(Arrays.asList("Daily")));
        await(repo.observeBanners(8), l -> names(l, ChannelModel::getName).equals(Arrays.asList("Weekly")));

        repo.clearRecent();
        await(repo.observeBanners(8), List::isEmpty);
        await(repo.observeBanners(10), l -> names(l, ChannelModel::getName).equals(Arrays.asList("Daily")));

        repo.clearShortlist();
        await(repo.observeBanners(10), List::isEmpty);
    }

    private static SourceModel country(int id, String countryId, String name) {
        SourceModel model = new SourceModel();
        model.setId(id);
        model.setCountryId(countryId);
        model.setName(name);
        // The image name is derived from the country id; for example, "in" gives "flag_in.png",
        // which the category test reads back.
        model.setImage("flag_" + countryId + ".png");
        return model;
    }

    @Test
    public void countryShortlistAndViewedListsStayApartAndClearSeparately() throws Exception {
        SourceRepo repo = SourceRepo.getInstance();
        SourceModel saved = country(1, "fr", "France");
        saved.setShortlist(true);
        // The saved country is written with updateSource and the viewed one with saveSource,
        // mirroring the author and source tests.
        repo.updateSource(saved);
        repo.saveSource(country(2, "de", "Germany"));

        await(repo.observeSources(10), l -> names(l, SourceModel::getName).equals(Arrays.asList("France")));
        await(repo.observeSources(8), l -> names(l, SourceModel::getName).equals(Arrays.asList("Germany")));

        repo.clearShortlist();
        await(repo.observeSources(10), List::isEmpty);
        await(repo.observeSources(8), l -> names(l, SourceModel::getName).equals(Arrays.asList("Germany")));
    }

    @Test
    public void shortlistedAndViewedCategoriesComeBackWithTheirNames() throws Exception {
        Category business = new Category("business", "Business");
        business.setId(1);
        Category sports = new Category("sports", "Sports");
        sports.setId(2);
        // The category and country rows are inserted on their own thread and joined, so both exist
        // before the repository subscribes.
        Thread sync = new Thread(() -> {
            db.getCategoryDao().insertCategories(business, sports);
            db.getCountryDao().insertCountries(country(1, "in", "India"));
        });
        sync.start();
        sync.join();

        CategoryRepo repo = CategoryRepo.getInstance();
        // updateSubscription with true shortlists business in country in. List 10 is then expected
        // to carry that country's id and flag image.
        repo.updateSubscription("business", "in", true);
        // each visit marks the category viewed; a second visit keeps it so
        repo.subscribe("sports", "in");
        repo.subscribe("sports", "in");

        List<Category> shortlisted = await(repo.observeCategories(10), l -> names(l, Category::getName).equals(Arrays.asList("Business")));
        assertEquals("in", shortlisted.get(0).getCountryId());
        assertEquals("flag_in.png", shortlisted.get(0).getCountryImage());
        await(repo.observeCategories(8), l -> names(l, Category::getName).equals(Arrays.asList("Sports")));

        repo.clearShortlist();
        await(repo.observeCategories(10), List::isEmpty);
        await(repo.observeCategories(8), l -> names(l, Category::getName).equals(Arrays.asList("Sports")));
    }

    private static NewsModel news(int id, String title, boolean shortlist) {
        NewsModel model = new NewsModel();
        model.setNewsId(id);
        model.setTitle(title);
        model.setShortlist(shortlist);
        return model;
    }

    @Test
    public void newsSavedReadAndCleared() throws Exception {
        NewsRepository repo = NewsRepository.getInstance();
        // toggleSaved with shortlist true saves the item, and saveNews records a read item.
        repo.toggleSaved(news(1, "Saved story", true));
        repo.saveNews(news(2, "Read story", false));

        await(repo.selectNewsList(10), l -> names(l, NewsModel::getTitle).equals(Arrays.asList("Saved story")));
        await(repo.selectNewsList(8), l -> names(l, NewsModel::getTitle).equals(Arrays.asList("Read story")));

        // unsaving an item that was never read removes it
        repo.toggleSaved(news(1, "Saved story", false));
        await(repo.selectNewsList(10), List::isEmpty);

        // Saving the read item also puts it in list 10. clearSaved then removes it from 10 while
        // it stays in 8.
        repo.toggleSaved(news(2, "Read story", true));
        await(repo.selectNewsList(10), l -> names(l, NewsModel::getTitle).equals(Arrays.asList("Read story")));
        repo.clearSaved();
        await(repo.selectNewsList(10), List::isEmpty);
        await(repo.selectNewsList(8), l -> names(l, NewsModel::getTitle).equals(Arrays.asList("Read story")));

        repo.clearReadHistory();
        await(repo.selectNewsList(8), List::isEmpty);
    }

    @Test
    public void recentSearchesKeepTheFiveNewest() throws Exception {
        Thread insert = new Thread(() -> {
            // Six searches are inserted, and getSearches is expected to return the newest first
            // and stop at five, dropping query 1.
            for (int i = 1; i <= 6; i++) db.getHistoryDao().insert(new HistoryModel(0, "query " + i));
        });
        insert.start();
        insert.join();

        await(FavoriteRepo.getInstance().getSearches(), l -> names(l, HistoryModel::getQuery)
                .equals(Arrays.asList("query 6", "query 5", "query 4", "query 3", "query 2")));

        FavoriteRepo.getInstance().clearSearches();
        await(FavoriteRepo.getInstance().getSearches(), List::isEmpty);
    }

    @Test
    public void settingsAndCountrySurviveANewPreferenceStore() throws Exception {
        SettingModel settings = PreferenceStore.getInstance().getShareSetting();
        // The stored flag is inverted, so the check fails if the new instance simply returns a
        // default.
        boolean notification = !settings.isNotification();
        settings.setNotification(notification);
        PreferenceStore.getInstance().setShareSetting(settings);
        PreferenceStore.getInstance().setCountry(country(2, "fr", "France"));

        // The private Context constructor is called by reflection to get an instance separate from
        // the singleton, which must read back what the singleton wrote.
        Constructor<PreferenceStore> constructor = PreferenceStore.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        PreferenceStore fresh = constructor.newInstance(RuntimeEnvironment.getApplication());
        assertEquals(notification, fresh.getShareSetting().isNotification());
        assertEquals("fr", fresh.getCountry().getCountryId());
        assertEquals("France", fresh.getCountry().getName());
    }
}
