package app.net.util;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * Status and message of a failed request. An error with no network response (no connection, a
 * time-out) has status 0 and a message naming the error.
 */
public final class ResponseUtils {

    private static final ResponseUtils instance = new ResponseUtils();

    public static ResponseUtils getInstance() {
        return instance;
    }

    public int getStatusCode(VolleyError error) {
        return error.networkResponse == null ? 0 : error.networkResponse.statusCode;
    }

    public String getErrorMessage(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null && error.networkResponse.data.length > 0) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        if (error.getMessage() != null) {
            return error.getMessage();
        }
        return error.networkResponse == null ? error.getClass().getSimpleName() : "HTTP " + error.networkResponse.statusCode;
    }
}
