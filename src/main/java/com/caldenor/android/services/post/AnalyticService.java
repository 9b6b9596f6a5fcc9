/*
 * Sends one analytics event to the feed server for each started intent. Companion.start packs a
 * type, an analytic type and an id into extras, and onHandleIntent reads them back and queues a
 * POST request on the shared queue. The string keys "1", "15" and "16" must match between those
 * two places.
 */
package com.caldenor.android.services.post;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.Request;

import app.net.util.RequestHeaders;
import app.net.request.JsonObjectRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticService extends IntentService {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onHandleIntent(final Intent intent) {
	(new Handler()).post(
	    new Runnable() {
		@Override
		public final void run() {
		    int type = intent.getIntExtra("15", 0);
		    String analyticType = intent.getStringExtra("16");
		    // The id is passed in as a string extra
		    int id = 0;
		    try {
			// The id travels as a string; a missing or non-numeric value makes parseInt throw and
			// leaves id at 0, so "abc" posts with id 0.
			id = Integer.parseInt(intent.getStringExtra("1"));
		    } catch (NumberFormatException ignored) {
		    }
		    AnalyticService.submitAnalytics(AnalyticService.this, type, analyticType, id);
		}
	    });
    }

    private final void postAnalytics(int type, String analyticType, int id) {
	// The path puts id first, then analyticType, then type: id 7, analyticType "view" and type 2
	// give .../addanalytics/7/view/2.
	RequestHeaders.getInstance().addToRequestQueue(
	    new JsonObjectRequest(Request.Method.POST, "http://feed-server.example/api/public/addanalytics/" + id + "/" + analyticType + "/" + type, new AnalyticCallback()));
    }

    /**
     * The companion's start, for Kotlin callers (they reach the nested class, not the field, under
     * the name Companion).
     */
    public static final void start(Context context, int type, String analyticType, String id) {
	Companion.start(context, type, analyticType, id);
    }

    public static final void submitAnalytics(AnalyticService service, int type, String analyticType, int id) {
	service.postAnalytics(type, analyticType, id);
    }

    public AnalyticService() {
	super(AnalyticService.class.getSimpleName());
    }

    public static final class Companion {
	public final void start(Context context, int type, String analyticType, String id) {
	    context.startService(new Intent(context, AnalyticService.class)
		    .putExtra("1", id)
		    .putExtra("15", type)
		    .putExtra("16", analyticType));
	}

	private Companion() {}

	/**
	 * Used by the static Companion field initializer, which passes null.
	 */
	public Companion(DefaultConstructorMarker marker) {
	    this();
	}
    }
}
