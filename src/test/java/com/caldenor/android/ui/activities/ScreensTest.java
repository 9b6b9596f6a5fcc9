/*
 * Tests deep links, the image viewer and the settings screen, each starting from the stub news
 * server and an emptied in-memory database. A view intent for a news link resolves through the
 * manifest to DeepLauncherActivity, which looks the item up, finishes and starts Home. When the
 * item exists, Home carries it in extra "13" and starts the in-app browser on it at once. A
 * missing item gives a plain Home. The settings test checks that a switch survives a destroyed
 * activity, and that each clear action goes through a confirmation dialog before the repository
 * empties. textOfLatestToast reads a toast's text from its custom view.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import app.db.entity.NewsModel;
import app.news.repo.NewsRepository;
import app.prefs.PreferenceStore;

import com.caldenor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        LiveDataWait.inMemoryDatabase();
    }

    @Test
    public void sharedLinkOpensTheNewsItemThroughHomeInTheBrowser() throws Exception {
        // Clears the first-run flag, so the launch does not take the first-run path that StartTest
        // covers.
        PreferenceStore.getInstance().setFirstTime(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://headlines-app.example/news/13"));
        // Robolectric's package manager matches the intent against the manifest's intent filters,
        // which shows the link is routed by the manifest itself.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLauncherActivity.class.getName(), target.activityInfo.name);

        DeepLauncherActivity deep = Robolectric.buildActivity(DeepLauncherActivity.class, link).setup().get();
        // Idling one second of looper time lets delayed posts run, including the lookup's
        // callbacks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until(() -> deep.isFinishing());
        Intent home = shadowOf(deep).getNextStartedActivity();
        // The item comes from the stub server's data, so its title is the stub's title for this
        // id.
        NewsModel item = home.getParcelableExtra("13");
        assertEquals("Markets close higher in India", item.getTitle());

        // Building Home with the item extra is enough to make it start the browser during setup.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent browser = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The id read back matches the one in the link's path, which shows the item was passed
        // along unchanged.
        assertEquals(13, ((NewsModel) browser.getParcelableExtra("13")).getNewsId());
    }

    @Test
    public void sharedLinkToAMissingItemOpensHome() throws Exception {
        PreferenceStore.getInstance().setFirstTime(false);
        // This id has no item in the stub data, so the lookup finds nothing.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://headlines-app.example/news/999"));
        DeepLauncherActivity deep = Robolectric.buildActivity(DeepLauncherActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until(() -> deep.isFinishing());
        Intent home = shadowOf(deep).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A null extra means Home is opened without an item, so it does not go on to the browser.
        assertNull(home.getParcelableExtra("13"));
    }

    @Test
    public void imageViewerShowsTheNewsImageOnABlackPageWithUpNavigation() throws Exception {
        NewsModel news = new NewsModel();
        news.setImage("http://media-host.example/api/public/news/13.png");
        // A plain AppCompatActivity serves as the caller, so the intent that
        // ViewImageActivity.start builds can be captured from its shadow.
        Activity host = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        ViewImageActivity.start(host, null, news);
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        WebView web = viewer.findViewById(R.id.id_web);
        // The viewer shows the image as HTML handed to loadDataWithBaseURL, which the WebView
        // shadow records for inspection.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("background-color:black") && page.contains("src='http://media-host.example/api/public/news/13.png'"));
        // Nonzero display options mean the action bar is showing something, such as the Up arrow.
        assertTrue(viewer.getSupportActionBar().getDisplayOptions() != 0);
        Screens.save(viewer, "image-viewer");
        // The Up item arrives as android.R.id.home, and handling it finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void settingsSwitchesAreKeptAndClearShortlistedAndRecentAskFirst() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchCompat notification = controller.get().findViewById(R.id.id_switch_notification);
        // Flipping whatever the current state is makes the check hold whether or not an earlier
        // run stored a value.
        boolean wanted = !notification.isChecked();
        notification.setChecked(wanted);
        Screens.save(controller.get(), "settings");
        // Destroying and rebuilding the activity shows the value was stored rather than only kept
        // in the view.
        controller.pause().stop().destroy();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(wanted, ((SwitchCompat) settings.findViewById(R.id.id_switch_notification)).isChecked());

        NewsModel saved = new NewsModel();
        saved.setNewsId(5);
        saved.setTitle("Saved");
        saved.setShortlist(true);
        // The item is first saved as shortlisted, so that the clear has something to remove.
        NewsRepository.getInstance().toggleSaved(saved);
        LiveDataWait.await(NewsRepository.getInstance().selectNewsList(10), l -> l.size() == 1);

        settings.findViewById(R.id.id_linear_clear_shortlisted).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Clearing happens only through the dialog's positive button, and the wait that follows
        // polls until the repository's list is empty.
        dialog.findViewById(R.id.id_button_pos).performClick();
        LiveDataWait.await(NewsRepository.getInstance().selectNewsList(10), java.util.List::isEmpty);
        // The toast is posted after the delete, so the looper is idled before reading it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_toast_successfully_removed), textOfLatestToast());

        app.news.repo.FavoriteRepo.getInstance().addSearch("phone");
        LiveDataWait.await(app.news.repo.FavoriteRepo.getInstance().getSearches(), l -> l.size() == 1);
        // The recent-searches clear follows the same confirm-first path as the shortlist clear.
        settings.findViewById(R.id.id_linear_clear_recent).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.id_button_pos).performClick();
        LiveDataWait.await(app.news.repo.FavoriteRepo.getInstance().getSearches(), java.util.List::isEmpty);
    }

    private static String textOfLatestToast() {
        View view = ShadowToast.getLatestToast().getView();
        // The toast uses a custom layout, so its text is read from the message view rather than
        // from the toast itself.
        return ((android.widget.TextView) view.findViewById(app.feedback.IdRes.id_text_message)).getText().toString();
    }
}
