package app.net.request;

import c.a.a.k;
import c.a.a.p;

import com.android.volley.toolbox.g_2;
import com.android.volley.toolbox.m;

import app.net.listener.GenericListener;
import app.net.listener.NetworkErrorListener;
import app.net.listener.ResponseListener;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends m<JSONObject> {

    /**
     * Untyped form: the callback receives the JSONObject itself, and no body is sent.
     */
    public JsonObjectRequest(int method, String url, GenericListener callback) {
        this(method,url,null, ListenerAdapters.toObjectListener(callback), ListenerAdapters.toErrorCallback(callback));
    }

    public JsonObjectRequest(int method, String url, String requestBody, ResponseListener<JSONObject> listener, NetworkErrorListener errorListener) {
        super(method, url, requestBody, ListenerAdapters.toObjectResponseListener(listener), ListenerAdapters.toErrorListener(errorListener));
    }

    /**
     * Method 0 with no body. A non-null klass converts the object text with the shared
     * GsonProvider before delivery; null delivers the JSONObject.
     */
    public JsonObjectRequest(String url, Class<?> klass, GenericListener callback) {
        this(0, url,null, ListenerAdapters.toTypedObjectListener(callback,klass), ListenerAdapters.toErrorCallback(callback));
    }

    @Override
    protected p<JSONObject> a(k response) {
        // A charset failure or malformed JSON becomes an error result instead of an exception
        // escaping the parse.
        try {
            String jsonString = new String(response.b,
                    g_2.a(response.c, "utf-8"));
            return p.a(new JSONObject(jsonString),
                    g_2.a(response));
        } catch (UnsupportedEncodingException e) {
            return p.a(new c.a.a.m(e));
        } catch (JSONException je) {
            return p.a(new c.a.a.m(je));
        }
    }

    /**
     * Every request of this class sends the shared RequestHeaders set.
     */
    @Override
    public Map<String, String> j() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public String g() {
        return "application/json";
    }
}
