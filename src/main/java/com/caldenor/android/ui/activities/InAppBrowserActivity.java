/*
 * Shows a web page inside a WebView, opened either from a NewsModel passed under the extra "13" or
 * from a bare URL under "21"; startWithPost and startWithUrl build those intents. onCreate reads
 * the extras, then calls findViews, setupWebView and setupOverflowButton in that order, because
 * each later step uses the views and the post set by the earlier ones. For a post, the header
 * shows the post's own title and description. For a bare URL, a MetadataTask fetches the page off
 * the main thread and hands its title and description to metadataHandler. Links to other hosts
 * leave for an external app, and Back steps through the WebView history before closing.
 */
package com.caldenor.android.ui.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.model.ActionType;
import app.ui.base.BaseListener;
import app.common.kit.util.dialog.ExploreLauncher;
import app.util.validation.Validations;
import app.db.entity.NewsModel;
import app.news.repo.NewsRepository;
import app.popup.BrowserPopup;

import app.share.dialog.ShareDialogFragment;

import com.caldenor.android.R;
import com.caldenor.android.services.post.AnalyticService;
import com.caldenor.android.utils.ShareMessages;
import com.caldenor.android.utils.VersionChecks;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;

public class InAppBrowserActivity extends AppCompatActivity {


    private TextView titleView;
    private TextView subtitleView;
    private WebView webView;
    /**
     * Set in setupWebView from the post URL or fallbackUrl. shouldOverrideUrlLoading compares each
     * link's host against this host.
     */
    private Uri baseUri = null;
    /**
     * Read from the intent only when no post arrived. metadataHandler also shows it in place of a
     * missing title or description.
     */
    private String fallbackUrl;


    /**
     * Built on first use by showOverflowMenu and then reused. onBackPressed dismisses it first
     * when it is showing.
     */
    private BrowserPopup overflowMenu;

    /**
     * Fetches the finished page a second time with Jsoup to get its title and description, and
     * runs only for pages opened by URL, from onPageFinished. The results are held in the title
     * and description fields, which onPostExecute reads on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class MetadataTask extends AsyncTask<String, Void, String> {
        String title;
        String description = null;

        /**
         * Returns a non-null marker on success and null when the fetch throws IOException. The
         * title uses the og:title content attribute when that meta tag exists, and description
         * stays null when the page has no meta description.
         */
        private String fetchMetadata(String url) {

            try {

                Document doc = Jsoup.connect(url).get();

                Elements metaTitle = doc.select("meta[property=og:title]");
                if (!metaTitle.isEmpty()) {
                    this.title = metaTitle.attr("content");
                } else {
                    this.title = doc.title();
                }

                Elements metaDescription = doc.select("meta[name=description]");
                if (!metaDescription.isEmpty()) {
                    this.description = metaDescription.attr("content");
                }

            } catch (IOException ignore) {

                // onPostExecute sends nothing on null, so a failed fetch leaves the header with
                // the loading text and URL that onPageStarted set.
                return null;
            }
            return "S";
        }

        @Override
        protected String doInBackground(String... urls) {
            // Only the first URL passed to execute is fetched.
            return fetchMetadata(urls[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The values travel in a Bundle under "title" and "desc", the two keys that
            // metadataHandler reads.
            if (result != null) {
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                data.putString("title", this.title);
                data.putString("desc", this.description);
                msg.setData(data);
                metadataHandler.sendMessage(msg);
            }


        }
    }

    private ProgressBar progressBar;
    /**
     * Holds the latest fetch, so a later page finish or leaving the screen can cancel it.
     */
    private MetadataTask metadataTask;
    /**
     * Null when the screen was opened by URL. The overflow actions, copyUrl and the analytics
     * calls in onCreate all read it.
     */
    private NewsModel post;


    /**
     * The listener dismisses the popup before acting on the chosen ActionType. Explore and share
     * both read post, and setupOverflowButton wires this up only when post is set.
     */
    private void showOverflowMenu(View v) {
        if (Validations.isNull(overflowMenu)) {
            overflowMenu = new BrowserPopup(this, new BaseListener() {
                @Override
                public void onItemEvent(Object action) {

                    super.onItemEvent(action);
                    overflowMenu.dismiss();

                    switch ((ActionType) action) {
                        case ACTION_EXPLORE:
                            new ExploreLauncher(InAppBrowserActivity.this).open(post.getUrl());
                            break;
                        case ACTION_COPY:
                            copyUrl();
                            break;
                        case ACTION_SHARE:
                            ShareMessages messages = new ShareMessages(InAppBrowserActivity.this);
                            ShareDialogFragment dialog = new ShareDialogFragment();
                            dialog.withContext(InAppBrowserActivity.this);
                            dialog.share(getSupportFragmentManager(), messages.getArticleShareText(post), messages.getArticleShareTitle(post));
                            break;
                        default:
                            break;
                    }

                }
            });
        }

        overflowMenu.show(v);
    }

    private void copyUrl() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip's label is the post title and its text is the post URL. The toast shows only
        // when the clipboard service was found.
        ClipData clip = ClipData.newPlainText(post.getTitle(), post.getUrl());

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(InAppBrowserActivity.this, getString(R.string.string_toast_url_copied), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        webView = findViewById(R.id.id_web_view);

        if (VersionChecks.isJavascriptInterfaceSupported()) {
            // Page scripts can call Android.showToast(text) through ToastBridge, but only when
            // VersionChecks reports the interface as supported.
            webView.addJavascriptInterface(new ToastBridge(this), "Android");
        }
        WebSettings webSettings = webView.getSettings();

        if (VersionChecks.isOreoOrAbove()) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLayoutBackground));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Progress from 31 to 84 hides the page behind a determinate bar, and progress
                // above 85 shows it again. Progress of 30 or less, or exactly 85, makes the bar
                // indeterminate without changing visibility. For example, 50 hides the WebView and
                // sets the bar to 50; 100 shows the WebView with a full bar.
                if (progress > 30 && progress < 85) {
                    webView.setVisibility(View.GONE);
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                } else if (progress > 85) {

                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setIndeterminate(true);
                }


            }

        });


        // Set before any URL is loaded, so shouldOverrideUrlLoading always has a host to compare
        // with.
        baseUri = Uri.parse(post == null ? fallbackUrl : post.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // A page opened by URL gets its header from a fresh MetadataTask, after cancelling
                // any earlier task so an older fetch cannot overwrite the header of a newer page.
                // A post keeps its own title and description.
                if (post == null) {

                    if (metadataTask != null)
                        metadataTask.cancel(true);
                    metadataTask = new MetadataTask();
                    metadataTask.execute(url);
                } else {
                    titleView.setText(post.getTitle());
                    subtitleView.setText(post.getDescription());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Each navigation resets the header to the loading text and the URL being loaded.
                titleView.setText(R.string.string_loading);
                subtitleView.setText(url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {

                // backToSafety(true) leaves the flagged page and reports it. On older releases the
                // callback is not used at all.
                if (VersionChecks.isOreoMr1OrAbove()) {
                    callback.backToSafety(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                // A prefix match on the link's host keeps links on the same host inside the
                // WebView. Anything else, a link without a host included, goes to an external
                // ACTION_VIEW handler, and returning true stops the WebView from loading it.
                if (baseUri.getHost() != null && url.getHost() != null && url.getHost().startsWith(baseUri.getHost())) {
                    // Same host as the opened page, so let the WebView load it
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent);
                    return true;
                }

            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // On Oreo and above, a renderer that did not crash (for example, one the system
                // reclaimed) is handled by detaching and destroying the WebView and nulling the
                // field; returning true keeps the app running. In every other case, returning
                // false lets the system end the app. This is why onBackPressed and onKeyDown check
                // webView for null.
                if (VersionChecks.isOreoOrAbove() && !detail.didCrash()) {
                    if (webView != null) {

                        ViewGroup layout = (ViewGroup) webView.getParent();
                        layout.removeView(webView);
                        webView.destroy();
                        webView = null;

                    }


                    return true;
                }

                return false;

            }

        });

        if (VersionChecks.isOreoOrAbove()) {
            // BOUND ties the renderer's priority to the app's own priority, and true lets it drop
            // while the WebView is not visible.
            webView.setRendererPriorityPolicy(
                    WebView.RENDERER_PRIORITY_BOUND, true);
        }

        // The first load uses the same URL that baseUri was parsed from, so the starting page
        // always counts as the same host.
        if (Validations.isNull(post)) {
            webView.loadUrl(fallbackUrl);
            subtitleView.setText(fallbackUrl);

        } else {

            webView.loadUrl(post.getUrl());

            subtitleView.setText(post.getUrl());
        }
        // Starts the header in the loading state until onPageStarted and then onPageFinished or
        // metadataHandler replace it.
        titleView.setText(R.string.string_loading);

        findViewById(R.id.id_image_back).setOnClickListener(v -> onBackPressed());


    }


    /**
     * The overflow actions all read post, so a page opened by URL shows no overflow button.
     */
    private void setupOverflowButton() {
        if (post == null) {
            findViewById(R.id.id_image_overflow).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.id_image_overflow).setOnClickListener(v -> showOverflowMenu(v));
    }

    /**
     * Must run before setupWebView, whose callbacks and first subtitle write use these three
     * views.
     */
    private void findViews() {
        progressBar = findViewById(R.id.id_progress_bar);
        subtitleView = findViewById(R.id.id_text_sub_title);
        titleView = findViewById(R.id.id_text_title);

    }

    @Override
    public void onBackPressed() {


        // Back is handled in this order: an open popup closes first, then the WebView goes back
        // one page. Only when no history is left does the screen close, after cancelling any fetch
        // and clearing the WebView's cache and history.
        if (Validations.isNotNull(overflowMenu) && overflowMenu.isShowing()) {
            overflowMenu.dismiss();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {

            if (metadataTask != null) {
                metadataTask.cancel(true);

            }
            // The WebView is gone once its renderer was dropped.
            if (webView != null) {
                webView.clearCache(true);
                webView.clearHistory();
            }
            super.onBackPressed();
        }


    }

    /**
     * Bound to the main looper so it can update views. A missing description falls back to
     * fallbackUrl; a page without the title tag gives its document title.
     */
    Handler metadataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            if (bundle.getString("title") != null) {
                titleView.setText(bundle.getString("title"));
            } else {
                titleView.setText(fallbackUrl);
            }

            if (bundle.getString("desc") != null) {
                subtitleView.setText(bundle.getString("desc"));
            } else {
                subtitleView.setText(fallbackUrl);

            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The keys "13" and "21" match the ones written by startWithPost and startWithUrl. The URL
        // is read only when no post arrived.
        post = getIntent().getParcelableExtra("13");

        if (post == null)
            fallbackUrl = getIntent().getStringExtra("21");

        setContentView(R.layout.activity_in_app_browser);
        // The order matters: setupWebView needs the views from findViews, and setupOverflowButton
        // needs post, which was read above.
        findViews();
        setupWebView();
        setupOverflowButton();

        if (Validations.isNotNull(post)) {
            // A post is saved through NewsRepository and then reported to AnalyticService once for
            // its id. It is reported once more for each of translated content, author, translated
            // title and category that is not empty, and the category is lowercased.
            NewsRepository.getInstance().saveNews(post);
            AnalyticService.Companion.start(this, 1, "1", String.valueOf(post.getNewsId()));

            {
                if (!Validations.isNullOrEmptyString(post.getTranslatedContent()))
                    AnalyticService.Companion.start(this, 4, "1", post.getTranslatedContent());
            }

            if (!Validations.isNullOrEmptyString(post.getAuthor()))
                AnalyticService.Companion.start(this, 5, "1", post.getAuthor());

            if (!Validations.isNullOrEmptyString(post.getTranslatedTitle()))
                AnalyticService.Companion.start(this, 3, "1", post.getTranslatedTitle());

            if (!Validations.isNullOrEmptyString(post.getCategory()))
                AnalyticService.Companion.start(this, 2, "1", post.getCategory().toLowerCase());

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware Back key while the WebView has history, consuming the event so the
        // activity stays open. Otherwise default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button acts like Back, and the item is still passed to super
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public static void startWithUrl(Context context, String url) {
        // A null URL starts nothing. SettingActivity's onClick passes null for its clear rows, so
        // those rows open no page here.
        if (url != null)
            context.startActivity(new Intent(context, InAppBrowserActivity.class).putExtra("21", url));
    }


    /**
     * The NewsModel travels as a Parcelable under the key that onCreate reads first.
     */
    public static void startWithPost(Context context, NewsModel post) {
        Intent intent = new Intent(context, InAppBrowserActivity.class);
        intent.putExtra("13", post);
        context.startActivity(intent);
    }


    /**
     * Exposed to page scripts under the name Android, and only methods marked with
     * JavascriptInterface can be called from the page. The context it holds is this activity.
     */
    public class ToastBridge {

        Context context;

        ToastBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

        }
    }


}
