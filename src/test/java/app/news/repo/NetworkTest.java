/*
 * Runs the repository, sync and analytics services and the image loader against a stub news server
 * started once for the whole class. Each test gets a fresh in-memory database from LiveDataWait.
 * Because results arrive on other threads, tests poll with until. The Page listener records
 * status, error text and items, so a test can wait for a status and then assert on the list. The
 * helper off runs DAO reads on a separate joined thread.
 */
package app.news.repo;

import static testutil.LiveDataWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.db.entity.Article;
import testutil.LiveDataWait;
import app.db.entity.Category;
import app.db.entity.ChannelModel;
import app.db.entity.NewsModel;
import app.db.entity.SourceModel;
import app.model.StatusType;
import app.net.request.MultipartRequest;
import app.ui.base.BaseListener;

import com.caldenor.android.jetpack.room.DatabaseBuilder;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.services.post.AnalyticService;
import com.caldenor.android.utils.ImageLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.news.NewsServer;
import tk.jamun.elements.circularimageview.CircularImageView;

/** The network layer against the stub news server, reached through the JVM's http proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private static NewsServer server;
    private DatabaseBuilder db;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started with port 0, and the port actually bound is read back through
        // port() for the proxy property.
        server = new NewsServer("stubs/stub/news/news-data.json").start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets a new in-memory database, so rows synced by one test are not seen by the
        // next.
        db = LiveDataWait.inMemoryDatabase();
    }

    /**
     * Runs the call on a new thread, waits for it with join, and hands back its result. The sync
     * test uses it for every DAO read.
     */
    private static <T> T off(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        thread.start();
        thread.join();
        // An exception caught on the worker is rethrown here, so a failing query fails the test
        // instead of returning null.
        if (error.get() != null) throw error.get();
        return result.get();
    }

    /** Records what NewsRepository reports to a list screen. */
    private static final class Page extends BaseListener {
        final ArrayList<NewsModel> items = new ArrayList<>();
        Object status;
        String error;
        Object item;

        @Override
        public void onItemEvent(Object itemEntity) {
            // StatusType values go to status and anything else goes to item, which is how
            // loadNewsDetail's NewsModel is caught.
            if (itemEntity instanceof StatusType) status = itemEntity; else item = itemEntity;
        }

        @Override
        public void onItemText(Object itemEntity, String text) {
            // An error report sets both fields. The error test expects status 404 together with
            // the server's message text.
            status = itemEntity;
            error = text;
        }
    }

    private static Page load(String keyword, Object model, SourceModel country, int state) throws Exception {
        return load(keyword, model, country, state, new Page());
    }

    private static Page load(String keyword, Object model, SourceModel country, int state, Page page) throws Exception {
        // Clearing status first makes until wait for a new report, since a reused Page still holds
        // the previous one. Passing page.items lets a second load with the same Page add to the
        // same list.
        page.status = null;
        NewsRepository.getInstance().loadNewsPage(keyword, model, country, state, page.items, page);
        until(() -> page.status != null);
        return page;
    }

    private static List<Integer> ids(List<NewsModel> items) {
        List<Integer> out = new ArrayList<>();
        for (NewsModel item : items) out.add(item.getNewsId());
        return out;
    }

    private static SourceModel country(String id) {
        SourceModel model = new SourceModel();
        model.setCountryId(id);
        return model;
    }

    @Test
    public void syncServiceFillsTheFourTables() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start only records the service intent. The test takes that intent from the shadow
        // application and runs create and startCommand itself.
        SyncService.start(app);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);

        // The author count is polled until it reaches 6, because the sync writes on another
        // thread. The other tables are read only after that.
        until(() -> {
            try {
                // The checked exception from off is wrapped in a RuntimeException so it can leave
                // the lambda.
                return off(() -> db.getAuthorDao().loadAllAuthors().size()) == 6;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(3, (int) off(() -> db.getCountryDao().getCountriesNow().size()));
        assertEquals("France", off(() -> db.getCountryDao().getCountriesNow().get(0).getName()));
        List<ChannelModel> sources = off(() -> db.getSourceDao().getAll());
        assertEquals(6, sources.size());
        assertEquals("City Courier", sources.get(0).getName());
        assertEquals(6, LiveDataWait.await(db.getCategoryDao().getCategoriesByName(), l -> l.size() == 6).size());

        // the chain ends by clearing its flag, so a later start runs again
        SyncService.start(app);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void feedPagesFilterByCountryCategorySourceAuthorAndKeyword() throws Exception {
        // The first page for country fr holds 20 items and reports TYPE_REFRESH, which is the
        // status the explore screen shows its explore-more panel for.
        Page france = load(null, null, country("fr"), 8);
        assertEquals(20, france.items.size());
        for (NewsModel item : france.items) assertEquals("France", item.getCountry());
        assertEquals(StatusType.TYPE_REFRESH, france.status);
        // Reusing france loads the next page into the same list: 20 plus 2 gives 22, and the
        // status changes to TYPE_SUCCESS.
        load(null, null, country("fr"), 8, france);
        assertEquals(22, france.items.size());
        assertEquals(StatusType.TYPE_SUCCESS, france.status);

        Page byCategory = load(null, new Category("business", "Business"), country("in"), 8);
        // The expected ids are in the order the server returns them, not sorted. Country id "in"
        // is checked through getTranslatedContent.
        assertEquals(List.of(19, 7, 13, 1), ids(byCategory.items));
        for (NewsModel item : byCategory.items) {
            assertEquals("Business", item.getCategory());
            assertEquals("in", item.getTranslatedContent());
        }

        ChannelModel source = new ChannelModel();
        source.setSourceId("morning-wire");
        // Only the source id is set on the ChannelModel, and that is enough to filter to the
        // source's 11 items.
        Page bySource = load(null, source, null, 8);
        assertEquals(11, bySource.items.size());
        for (NewsModel item : bySource.items) assertEquals("Morning Wire", item.getSource());

        Article author = new Article();
        author.setName("Asha Rao");
        Page byAuthor = load(null, author, null, 8);
        assertEquals(12, byAuthor.items.size());
        for (NewsModel item : byAuthor.items) assertEquals("Asha Rao", item.getAuthor());

        // A keyword search with state 6 in country in returns ids 9 and 21 and finishes with
        // TYPE_SUCCESS.
        Page search = load("phone", null, country("in"), 6);
        assertEquals(List.of(9, 21), ids(search.items));
        assertEquals(StatusType.TYPE_SUCCESS, search.status);
    }

    @Test
    public void newsItemComesBackById() throws Exception {
        Page page = new Page();
        // The id is passed as a string, and the item comes back through onItemEvent as a
        // NewsModel.
        NewsRepository.getInstance().loadNewsDetail("13", page);
        until(() -> page.item != null);
        NewsModel item = (NewsModel) page.item;
        assertEquals(13, item.getNewsId());
        assertEquals("Markets close higher in India", item.getTitle());
        assertEquals("http://newsfeed.example/article/13", item.getUrl());
    }

    @Test
    public void multipartTextPartsKeepTheirCharactersInTheParamsEncoding() throws Exception {
        MultipartRequest request = new MultipartRequest() {
            @Override
            protected Map<String, String> getParams() {
                // A text part holding non-ASCII letters and a comma. Decoded as UTF-8, the body
                // must contain the part's name header, the blank line and the value unchanged.
                return Map.of("city", "Zoë, Kraków");
            }
        };
        String body = new String(request.getBody(), StandardCharsets.UTF_8);
        // Passing body as the assertion message prints the whole multipart body if the check
        // fails.
        assertTrue(body, body.contains("name=\"city\"\r\n\r\nZoë, Kraków\r\n"));
    }

    @Test
    public void serverErrorReachesTheListenerWithAMessage() throws Exception {
        // Country zz makes the stub answer 404, and no items are added to the list.
        Page page = load(null, null, country("zz"), 8);
        assertEquals(404, page.status);
        assertTrue(page.error, page.error.contains("unknown country"));
        assertTrue(page.items.isEmpty());
    }

    @Test
    public void profilePictureLoadsIntoTheCircleAndHidesTheLetter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CircularImageView circle = new CircularImageView(app);
        TextView letter = new TextView(app);
        // The letter is set at once to the upper-cased first character ("ben" gives "B"). The
        // loaded image then hides the letter and shows a clickable circle.
        ImageLoader.loadCircularImageOrLetter("http://media-host.example/api/public/users/7.png", circle, letter, "ben");
        assertEquals("B", letter.getText().toString());
        until(() -> letter.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertTrue(circle.isClickable());
    }

    @Test
    public void analyticsPostReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Arguments 4, "3" and "12" are expected to reach the server as 12/3/4, in reverse order.
        AnalyticService.Companion.start(app, 4, "3", "12");
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(AnalyticService.class, intent).create().startCommand(0, 1);
        until(() -> server.analytics().contains("12/3/4"));
    }
}
