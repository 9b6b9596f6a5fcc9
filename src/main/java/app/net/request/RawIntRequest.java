package app.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.HttpHeaderParser;

import app.net.listener.GenericListener;
import app.net.listener.ResponseListener;
import app.net.util.NetworkConfig;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Raw type: the whole response object is the parse result, and listeners receive only its status
 * code.
 */
public class RawIntRequest extends Request {

    private ResponseListener<Integer> intListener;
    private GenericListener statusListener;
    private String body;

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on as is; any exception here becomes an error result.
        try {
            return Response.success(response,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * The cast holds because parseNetworkResponse above only ever produces a NetworkResponse result.
     */
    @Override
    protected void deliverResponse(Object response) {
        deliverResponse((NetworkResponse) response);
    }

    protected void deliverResponse(NetworkResponse response) {
        if (intListener != null) {
            intListener.onResponse(response.statusCode);
        }

        if (statusListener != null) {
            statusListener.onResponse(response.statusCode);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }


    /**
     * A GET with a null url and listener; the listener fields and body start unset.
     */
    protected RawIntRequest() {
        super(Method.GET, null, null);
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public byte[] getBody() {
        // A null body sends nothing. An encoding failure is logged and likewise sends nothing.
        try {
            return body == null ? null : body.getBytes(NetworkConfig.CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, NetworkConfig.CHARSET);
            return null;
        }
    }
}
