/*
 * Receives a failed Volley request together with its status code and response body.
 */
package app.net.listener;

import com.android.volley.VolleyError;

public interface NetworkErrorListener {

    void onError(VolleyError error, int code, String body);
}
