/*
 * Converts between the app's listener interfaces and Volley's Response listener types, so request
 * classes can take app listeners while handing Volley what it expects. Error adapters look up a
 * status code and message through ResponseUtils before they notify. GenericListener adapters call
 * several overloads of the same listener for each event. Typed adapters turn the JSON text into
 * the requested class with the shared Gson before delivery.
 */
package app.net.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.listener.GenericListener;
import app.net.listener.NetworkErrorListener;
import app.net.listener.ResponseListener;
import app.net.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListenerAdapters {

    static Response.ErrorListener toErrorListener(final NetworkErrorListener listener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error,listener);
            }
        };
    }

    static Response.Listener<JSONArray> toArrayResponseListener(final ResponseListener<JSONArray> listener) {
        return new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

    /**
     * The code and body carried by the NetworkErrorListener call are ignored; notifyCallback
     * computes them again from the error.
     */
    static NetworkErrorListener toErrorCallback(final GenericListener listener) {
        return new NetworkErrorListener() {
            @Override
            public void onError(VolleyError error, int code, String body) {
                notifyCallback(error, listener);
            }
        };
    }

    static ResponseListener<JSONArray> toTypedArrayListener(final GenericListener listener, final Class<?> type) {
        return new ResponseListener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (type != null) {
                    // The array is turned back into text so Gson can build the target type. A Gson
                    // exception from a type that does not fit the JSON is not caught here.
                    notifyTyped(type, listener, response.toString());
                } else {
                    notifyObject(listener, response);
                }
            }
        };
    }

    static Response.Listener<JSONObject> toObjectResponseListener(final ResponseListener<JSONObject> listener) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

    /**
     * No conversion step: the JSONObject itself is delivered, together with its text form.
     */
    static ResponseListener<JSONObject> toObjectListener(final GenericListener listener) {
        return new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                notifyObject(listener, response);
            }
        };
    }

    static ResponseListener<JSONObject> toTypedObjectListener(final GenericListener listener, final Class<?> type) {
        return new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (type != null) {
                    notifyTyped(type, listener, response.toString());
                } else {
                    notifyObject(listener, response);
                }
            }
        };
    }

    private static void notifyError(VolleyError error,NetworkErrorListener listener){
        // A null error is ignored as well, so the listener is never called without a cause.
        if (listener != null && error != null) {
            listener.onError(error, ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
        }
    }

    private static void notifyCallback(VolleyError error,GenericListener listener){
        if (listener != null && error != null) {

            // Each error reaches the listener three times, once per onError overload, in this
            // order: code and message, the error alone, then all three together.
            listener.onError(ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
            listener.onError(error);
            listener.onError(error, ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
        }
    }

    private static void notifyObject(GenericListener listener, Object response) {
        if (listener != null) {
            listener.onResponse(response);
            // The second overload also gets the text form; toString is called on response, so
            // response is expected to be non-null here.
            listener.onResponse(response, response.toString());
        }
    }

    private static void notifyTyped(Class<?> type, GenericListener listener, String response) {
        if (listener != null) {
            // Conversion uses the shared Gson, so the adapters from JsonTypeAdapters apply. Both
            // overloads then get the same converted object plus the original JSON text.
            Object typedObj = GsonProvider.getInstance().getGson()
                    .fromJson(response, type);

            listener.onResponse(typedObj);
            listener.onResponse(typedObj, response);
        }
    }

}
