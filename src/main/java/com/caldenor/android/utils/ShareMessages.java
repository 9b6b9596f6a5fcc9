/*
 * Builds the text and titles used when sharing the app or a news article, taking the app name from
 * resources and the package name from the activity.
 */
package com.caldenor.android.utils;

import android.app.Activity;

import app.db.entity.NewsModel;

import com.caldenor.android.R;

public final class ShareMessages {
  private final Activity activity;

  public ShareMessages(Activity activity) {
    this.activity = activity;
  }

  /**
   * The store address at the end carries the activity's package name, so it follows whichever
   * package the app is built under.
   */
  public final String getAppShareText() {
    String packageName = activity.getPackageName();
    return "\n Hey i found an amazing app '#Bulletin' which provides you news from different regions and in different languages. Bulletin extracts the news from a different source of news and tries to deliver you the most authentic experience of reading news.\n"
        + "https://play.google.com/store/apps/details?id=" + packageName;
  }

  public final String getAppName() {
    return "Bulletin";
  }

  public final String getArticleShareTitle(NewsModel model) {
    // Uses the article's description, not its title, after the app name.
    return activity.getString(R.string.app_name) + " : " + model.getDescription();
  }

  /**
   * The article link is a fixed base address followed by the model's news id, set after a blank
   * line below the title.
   */
  public final String getArticleShareText(NewsModel model) {
    return activity.getString(R.string.app_name) + " : " + model.getTitle() + "\n\n" + "http://headlines-app.example/news/" + model.getNewsId();
  }
}
