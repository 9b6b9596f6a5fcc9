package app.net.request;

import c.a.a.p;
import c.a.a.u;

import app.net.listener.GenericListener;
import app.net.listener.NetworkErrorListener;
import app.net.listener.ResponseListener;
import app.net.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapts the request callback shapes to app listener interfaces. A null listener is accepted
 * everywhere and its results are skipped.
 */
public class ListenerAdapters {

    static p.a_2 toErrorListener(final NetworkErrorListener listener) {

        return new p.a_2() {
            @Override
            public void a(u error) {
                notifyError(error,listener);
            }
        };
    }

    static p.b_2<JSONArray> toArrayResponseListener(final ResponseListener<JSONArray> listener) {
        return new p.b_2<JSONArray>() {
            @Override
            public void a(JSONArray response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

    /**
     * The code and body given here are ignored. Status and message are recomputed from the error
     * through ResponseUtils.
     */
    static NetworkErrorListener toErrorCallback(final GenericListener listener) {
        return new NetworkErrorListener() {
            @Override
            public void onError(u error, int code, String body) {
                notifyCallback(error, listener);
            }
        };
    }

    static ResponseListener<JSONArray> toTypedArrayListener(final GenericListener listener, final Class<?> type) {
        return new ResponseListener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null type delivers the JSONArray itself instead of a converted object.
                if (type != null) {
                    notifyTyped(type, listener, response.toString());
                } else {
                    notifyObject(listener, response);
                }
            }
        };
    }

    static p.b_2<JSONObject> toObjectResponseListener(final ResponseListener<JSONObject> listener) {
        return new p.b_2<JSONObject>() {
            @Override
            public void a(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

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

    private static void notifyError(u error,NetworkErrorListener listener){
        // A null error is dropped in the same way as a null listener.
        if (listener != null && error != null) {
            listener.onError(error, ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
        }
    }

    private static void notifyCallback(u error,GenericListener listener){
        if (listener != null && error != null) {

            // All three overloads fire for one failure. A listener that handles more than one of
            // them sees the same error repeatedly.
            listener.onError(ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
            listener.onError(error);
            listener.onError(error, ResponseUtils.getInstance().getStatusCode(error), ResponseUtils.getInstance().getErrorMessage(error));
        }
    }

    private static void notifyObject(GenericListener listener, Object response) {
        if (listener != null) {
            // Both overloads fire. The second also receives the toString() text, which for
            // org.json values is the compact serialized form.
            listener.onResponse(response);
            listener.onResponse(response, response.toString());
        }
    }

    private static void notifyTyped(Class<?> type, GenericListener listener, String response) {
        if (listener != null) {
            // Converted with the shared GsonProvider instance. The listener gets both the typed
            // object and the text it came from.
            Object typedObj = GsonProvider.getInstance().getGson()
                    .a(response, type);

            listener.onResponse(typedObj);
            listener.onResponse(typedObj, response);
        }
    }

}
