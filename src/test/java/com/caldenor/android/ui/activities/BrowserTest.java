/*
 * Robolectric tests that drive the in-app browser by calling its WebView client callbacks by hand,
 * since no page is really loaded. Each test opens the browser either from a URL or from a news
 * item. It then fires page-finished, link, Back and renderer-loss events and checks the views, the
 * started intents, the clipboard and the stub server's analytics record. The only state the tests
 * share is the server field, which setUp replaces before every test. Inside a test the steps
 * depend on each other, because later checks read the history, views and stored data that earlier
 * steps left behind.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.db.entity.NewsModel;
import app.news.repo.NewsRepository;

import com.caldenor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

import stub.news.NewsServer;
import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserTest {

    /**
     * Replaced in setUp before each test; only the news-item test reads its analytics record.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins with a new stub server and an in-memory
        // database rather than data left by the previous test.
        server = StubServer.start();
        LiveDataWait.inMemoryDatabase();
    }

    /**
     * The cast throws if id names a view that is not a TextView, and a missing id gives a
     * NullPointerException rather than an empty string.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap on a link to url, as the page engine hands it to the client. */
    private static WebResourceRequest link(String url) {
        // The proxy answers getUrl with the parsed url and every other method with null, so it
        // serves only client code that reads nothing but the URL; a primitive-returning method
        // such as isForMainFrame would throw when null is unboxed.
        return (WebResourceRequest) Proxy.newProxyInstance(BrowserTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void aUrlShowsThePageTitleAndDescription() throws Exception {
        // as the profile's About row opens it
        androidx.appcompat.app.AppCompatActivity profile = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        // startWithUrl starts the browser from the given activity, so the test captures that
        // intent and builds the browser from it, which proves the intent alone carries the URL.
        InAppBrowserActivity.startWithUrl(profile, "http://about.example");
        Intent intent = shadowOf(profile).getNextStartedActivity();
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.id_web_view);
        assertEquals("http://about.example", shadowOf(web).getLastLoadedUrl());

        // the page engine reports the load finished; the header then comes from the page's tags
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://about.example/");
        // until polls because the title and description are set some time after the callback
        // returns, not inside it.
        until(() -> text(browser, R.id.id_text_title).equals("About Headlines"));
        assertEquals("Headlines gathers the news of your country in one place.", text(browser, R.id.id_text_sub_title));
        Screens.save(browser, "browser-url");
        // its overflow actions need a news item, so a page opened by URL has none
        assertEquals(View.GONE, browser.findViewById(R.id.id_image_overflow).getVisibility());

        // a link on the page's own host stays inside; one to another host opens outside
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false leaves the load to the WebView itself, while the true on the next line means the
        // client took the link and started an outside activity with it as its data.
        assertFalse(client.shouldOverrideUrlLoading(web, link("http://about.example/team")));
        assertTrue(client.shouldOverrideUrlLoading(web, link("http://policy.example/")));
        assertEquals("http://policy.example/", shadowOf(browser).getNextStartedActivity().getDataString());

        // a link followed inside the page: Back returns to the first page before it leaves
        shadowOf(web).pushEntryToHistory("http://about.example/");
        shadowOf(web).pushEntryToHistory("http://about.example/team");
        browser.onBackPressed();
        assertEquals("http://about.example/", web.copyBackForwardList().getCurrentItem().getUrl());
        assertTrue(!browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aNewsItemIsMarkedReadLoggedAndItsLinkCopiedFromTheOverflow() throws Exception {
        // This item is the only source of what the browser shows here; its id 13 is what the
        // stored-list and analytics checks below look for.
        NewsModel post = new NewsModel();
        post.setNewsId(13);
        post.setTitle("Markets close higher in India");
        post.setDescription("Business story");
        post.setUrl("http://newsfeed.example/article/13");
        post.setAuthor("Asha Rao");
        post.setCategory("Business");
        // The item travels under the extra key "13", the same key the country picker uses for its
        // result.
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class).putExtra("13", post)).setup().get();
        WebView web = browser.findViewById(R.id.id_web_view);
        assertEquals("http://newsfeed.example/article/13", shadowOf(web).getLastLoadedUrl());
        // Unlike the URL case, the title and subtitle are checked at once without polling, and
        // they match the item's own fields.
        shadowOf(web).getWebViewClient().onPageFinished(web, post.getUrl());
        assertEquals("Markets close higher in India", text(browser, R.id.id_text_title));
        assertEquals("Business story", text(browser, R.id.id_text_sub_title));

        // The wait ends only when the list returned by selectNewsList(11) holds exactly this one
        // item.
        LiveDataWait.await(NewsRepository.getInstance().selectNewsList(11), l -> l.size() == 1 && l.get(0).getNewsId() == 13);
        // The analytics entries are awaited only after runStartedServices has run the services
        // started so far.
        Ui.runStartedServices();
        // Both entries must appear in the server's record; until keeps polling until they do.
        until(() -> server.analytics().contains("13/1/1") && server.analytics().contains("0/1/2"));

        browser.findViewById(R.id.id_image_overflow).performClick();
        // The overflow opens a PopupWindow, found through the application shadow as the latest one
        // shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = menu.getContentView();
        popup.findViewById(R.id.id_parent_button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://newsfeed.example/article/13", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also closes the popup.
        assertTrue(!menu.isShowing());

        // the system drops the renderer while the page waits in the background: the page goes, Back still leaves
        ViewGroup frame = (ViewGroup) web.getParent();
        // The handler must return true to keep the app alive after the loss; the detail reports no
        // crash and priority 0, as when the system reclaims the renderer.
        assertTrue(shadowOf(web).getWebViewClient().onRenderProcessGone(web, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        }));
        // An index of -1 shows the WebView was removed from its parent frame.
        assertEquals(-1, frame.indexOfChild(web));
        // With the WebView gone, a single Back finishes the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
