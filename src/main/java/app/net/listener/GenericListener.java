package app.net.listener;

import com.android.volley.VolleyError;

/**
 * Callback of the typed JSON requests. Every method is empty; a result reaches onSuccess and
 * onDone, an error with its status and message reaches onFail, so that any of them may be
 * overridden.
 */
public abstract class GenericListener {

    public void onResponse(Object response) {
    }

    public void onResponse(Object response, String text) {
        onSuccess(response, text);
        onDone(response, text);
    }

    public void onSuccess(Object response, String text) {
    }

    public void onDone(Object response, String text) {
    }

    public void onError(int code, String message) {
        onFail(code, message);
    }

    public void onError(VolleyError error) {
    }

    public void onError(VolleyError error, int code, String message) {
    }

    public void onFail(int code, String message) {
    }
}
