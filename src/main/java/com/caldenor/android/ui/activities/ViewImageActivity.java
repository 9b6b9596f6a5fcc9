/*
 * Displays a news item's image full screen and zoomable in a WebView, centered on a black page.
 * start puts the NewsModel in the "13" extra. onCreate finishes at once when that extra is
 * missing; otherwise it builds HTML around the escaped image address and loads it. Leaving by back
 * clears the WebView cache, while the home arrow only finishes.
 */
package com.caldenor.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import app.fragments.BaseActivity;
import app.db.entity.NewsModel;

import com.caldenor.android.R;

public class ViewImageActivity extends BaseActivity {
    private WebView webView;

    /**
     * Only the model reaches the new screen, under the "13" extra that onCreate reads back.
     */
    public static void start(Activity context, final View shareTransitionView, NewsModel newsModel) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("13", newsModel);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // webView stays null when onCreate finished early because the extra was missing, hence the
        // check.
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing model ends the screen before any layout is set, so setupToolbar does not run
        // either.
        if (getIntent().getParcelableExtra("13") == null) {
            finish();
        } else {
            NewsModel newsModel = getIntent().getParcelableExtra("13");
            setContentView(R.layout.activity_view_image);

            webView = findViewById(R.id.id_web);
            WebSettings webSettings = webView.getSettings();
            // Pinch zoom is enabled while the on-screen zoom buttons are hidden by
            // setDisplayZoomControls(false) below.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(true);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDomStorageEnabled(false);
            webSettings.setDisplayZoomControls(false);

            // Centers the image on a black page.
            String html = "<html>\n" +
                    "<body style='background-color:black;text-align:center'>" +
                    "<table style='width: 100%;height: 100%;'><tr><td style='vertical-align: middle;text-align: center;'>\n" +
                    "<img style='max-width: 100%;max-height: 100%;margin: auto' src='" + escapeAttribute(String.valueOf(newsModel.getImage())) + "'/>\n" +
                    "</td></tr></table></body>\n</html>";

            // The image address was escaped before being placed in the quoted src attribute, so
            // quotes or markup in it cannot end the attribute.
            // With a base URL the page is taken as it is, so % and # in the address stay literal.
            webView.loadDataWithBaseURL(null, String.format(" %s ", html), "text/html", "utf-8", null);

            // The toolbar is set up only on the success path, after setContentView has created the
            // app bar.
            setupToolbar();
        }
    }

    /**
     * Escapes the five HTML-special characters for an attribute value. For example, a'b<c becomes
     * a&apos;b&lt;c.
     */
    private static String escapeAttribute(String value) {
        // String.valueOf turned a null image into the text "null" before this call, so value is
        // not null here. Any character other than the five passes through unchanged.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes directly, and every item is still passed on to the base
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setSupportActionBar(findViewById(R.id.id_app_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is hidden and the up arrow shown, which onOptionsItemSelected answers with
            // finish.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
