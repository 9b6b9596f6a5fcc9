/*
 * Volley request that reports only the HTTP status code of the response to a GenericListener. It
 * sends the headers from RequestHeaders and an optional string body. The shown constructor fixes
 * method GET with a null url and leaves the callback and body fields unset.
 */
package app.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import app.net.listener.GenericListener;
import app.net.util.NetworkConfig;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StatusCodeRequest extends Request<Integer> {

    private GenericListener callback;
    private String body;

    // Only the status code is reported, and it reaches the callback through deliverResponse.
    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.statusCode, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Integer response) {
        // callback is used without a null check, so it has to be set before Volley delivers the
        // response.
        callback.onResponse(response);
    }

    protected StatusCodeRequest() {
        super(Method.GET, null, null);
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body sends nothing; otherwise the text is encoded in NetworkConfig.CHARSET.
            return body == null ? null : body.getBytes(NetworkConfig.CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // An unsupported charset is logged and also results in no body.
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, NetworkConfig.CHARSET);
            return null;
        }
    }
}
