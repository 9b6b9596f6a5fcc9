/*
 * Process-wide store of the headers that requests send, plus a shortcut for adding a request to
 * the RequestManager queue. The callers read the map through getHeaders.
 */
package app.net.util;

import com.android.volley.Request;

import app.net.manager.RequestManager;

import common.model.Shortlist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the headers that every request sends, and adds requests to the shared queue.
 */
public final class RequestHeaders {

    private static final RequestHeaders instance = new RequestHeaders();

    private final Map<String, String> headers = new HashMap<>();

    public static RequestHeaders getInstance() {
        return instance;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(List<Shortlist> list) {
        // The map is cleared first, so only the new list remains. If a name appears twice, its
        // last value wins.
        headers.clear();
        for (Shortlist header : list) {
            headers.put(header.getName(), header.getValue());
        }
    }

    public void addToRequestQueue(Request<?> request) {
        // RequestManager.init must have run first, otherwise getInstance returns null here.
        RequestManager.getInstance().getRequestQueue().add(request);
    }
}
