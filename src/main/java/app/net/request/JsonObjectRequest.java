/*
 * Volley request whose response body is parsed into a JSONObject and passed to app-level listeners
 * through ListenerAdapters. One constructor takes separate response and error listeners. The
 * others take a single GenericListener and deliver either the raw object or an instance of a given
 * class converted by the shared Gson. The headers come from RequestHeaders and the body is
 * declared as JSON.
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

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, GenericListener callback) {
        // Any HTTP method with no body. The JSONObject goes to both untyped onResponse overloads
        // of callback, and errors go to its onError overloads.
        this(method,url,null, ListenerAdapters.toObjectListener(callback), ListenerAdapters.toErrorCallback(callback));
    }

    public JsonObjectRequest(int method, String url, String requestBody, ResponseListener<JSONObject> listener, NetworkErrorListener errorListener) {
        // The wrappers check for null, so a missing listener means that outcome is dropped rather
        // than causing a failure.
        super(method, url, requestBody, ListenerAdapters.toObjectResponseListener(listener), ListenerAdapters.toErrorListener(errorListener));
    }

    /**
     * A GET with no body. A non-null klass converts the object text with the shared
     * GsonProvider before delivery; null delivers the JSONObject.
     */
    public JsonObjectRequest(String url, Class<?> klass, GenericListener callback) {
        this(Method.GET, url,null, ListenerAdapters.toTypedObjectListener(callback,klass), ListenerAdapters.toErrorCallback(callback));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header, or utf-8 when the header names
            // none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Cache headers are kept so Volley's cache can serve this response again.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is a JSON array, plain text or empty does not parse as an object and
            // returns a ParseError.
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
