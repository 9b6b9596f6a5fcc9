/*
 * Volley request whose response body is parsed into a JSONArray and handed to app-level listeners
 * through ListenerAdapters. Callers either pass a typed ResponseListener and NetworkErrorListener,
 * or one GenericListener that gets the array, or an object converted from it, together with the
 * error callbacks. Every request sends the headers from RequestHeaders and declares a JSON body
 * type.
 */
package app.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import app.net.listener.GenericListener;
import app.net.listener.NetworkErrorListener;
import app.net.listener.ResponseListener;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {

    public JsonArrayRequest(int method, String url, String requestBody, ResponseListener<JSONArray> listener, NetworkErrorListener errorListener) {
        // Both listeners are wrapped into Volley's listener types; the wrappers check for null and
        // skip delivery, so either listener may be null.
        super(method, url, requestBody, ListenerAdapters.toArrayResponseListener(listener), ListenerAdapters.toErrorListener(errorListener));
    }

    /**
     * A GET with no body. A non-null klass converts the array text with the shared
     * GsonProvider; null delivers the JSONArray itself.
     */
    public JsonArrayRequest(String url, Class<?> klass, GenericListener callback) {
        this(Method.GET, url,null, ListenerAdapters.toTypedArrayListener(callback,klass), ListenerAdapters.toErrorCallback(callback));
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to utf-8 when none is
            // named; for example "application/json; charset=ISO-8859-1" decodes as Latin-1.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Cache headers are parsed from the response so Volley can store and reuse it under
            // its caching rules.
            return Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // Text that is not a JSON array, such as an object or an empty body, becomes a
            // ParseError and reaches the error listener.
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
