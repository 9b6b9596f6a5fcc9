/*
 * Sets up process-wide services in onCreate: crash reporting, the SessionStore singleton,
 * RequestManager, the Room database and the default request headers. The class keeps a static
 * reference to itself and a cached login flag, both read through static methods or the Companion.
 * The SessionStore must be installed before refreshLoggedIn and initVolley run, because both read
 * it.
 */
package com.caldenor.android.utils;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.prefs.SessionStore;

import com.caldenor.android.jetpack.room.DatabaseBuilder;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import app.net.manager.RequestManager;
import app.net.util.RequestHeaders;

public final class MyApplication extends Application {
  /**
   * This is a cached copy of SessionStore's login state, and it stays stale until refreshLoggedIn
   * runs again after a sign-in or sign-out.
   */
  private static boolean loggedIn;
  private static volatile MyApplication instance = new MyApplication();

  public static final MyApplication getInstance() {
    return instance;
  }

  public static final boolean isLoggedIn() {
    return loggedIn;
  }

  private final void initVolley() {
    RequestHeaders.getInstance().setHeaders(SessionStore.Companion.getInstance().emptyHeaders());
  }

  public final void refreshLoggedIn() {
    loggedIn = SessionStore.Companion.getInstance().isLoggedIn();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed here, before onCreate, so that classes in secondary dex files can load
    // before app code uses them.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Until this line runs, getInstance returns the object made by the static field initializer,
    // not the one the framework attached a context to.
    instance = this;

    Fabric.with(this, new Crashlytics());
    SessionStore.Companion.setInstance(new SessionStore(this));
    RequestManager.init(this);
    DatabaseBuilder.companion.getDatabase(this);
    refreshLoggedIn();
    initVolley();
  }

  public static final class Companion {
    private Companion() {
    }

    public final synchronized MyApplication getInstance() {
      return MyApplication.getInstance();
    }

    public final Context getAppContext() {
      return getInstance().getApplicationContext();
    }

    public final boolean isLoggedIn() {
      return MyApplication.isLoggedIn();
    }
  }

  static {
    // Runs once when the class loads, before any activity inflates layouts, so that compat widgets
    // can use vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static final Companion companion = new Companion();

}
