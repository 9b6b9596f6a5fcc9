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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance sends the same headers from the RequestHeaders singleton and declares a JSON body
 * type.
 */
public class JsonArrayRequest extends m<JSONArray> {

    public JsonArrayRequest(int method, String url, String requestBody, ResponseListener<JSONArray> listener, NetworkErrorListener errorListener) {
        super(method, url, requestBody, ListenerAdapters.toArrayResponseListener(listener), ListenerAdapters.toErrorListener(errorListener));
    }

    /**
     * Method 0 with no body. A non-null klass converts the array text with the shared
     * GsonProvider; null delivers the JSONArray itself.
     */
    public JsonArrayRequest(String url, Class<?> klass, GenericListener callback) {
        this(0, url,null, ListenerAdapters.toTypedArrayListener(callback,klass), ListenerAdapters.toErrorCallback(callback));
    }

    @Override
    protected p<JSONArray> a(k response) {
        // A charset failure or malformed JSON is returned as an error result rather than thrown.
        try {
            String jsonString = new String(response.b,
                    g_2.a(response.c, "utf-8"));
            return p.a(new JSONArray(jsonString),
                    g_2.a(response));
        } catch (UnsupportedEncodingException e) {
            return p.a(new c.a.a.m(e));
        } catch (JSONException je) {
            return p.a(new c.a.a.m(je));
        }
    }

    @Override
    public Map<String, String> j() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public String g() {
        return "application/json";
    }
}
