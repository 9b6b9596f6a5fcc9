package app.net.request;

import c.a.a.k;
import c.a.a.m;
import c.a.a.n;
import c.a.a.p;
import c.a.a.v;

import com.android.volley.toolbox.g_2;

import app.net.listener.GenericListener;
import app.net.listener.ResponseListener;
import app.net.util.NetworkConfig;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Raw type: the whole response object is the parse result, and listeners receive only its field a.
 */
public class RawIntRequest extends n {

    private ResponseListener<Integer> intListener;
    private GenericListener statusListener;
    private String body;

    @Override
    protected p<k> a(k response) {
        // The response is passed on as is; any exception here becomes an error result.
        try {
            return p.a(response,
                    g_2.a(response));
        } catch (Exception e) {
            return p.a(new m(e));
        }
    }

    /**
     * The cast holds because a(k) above only ever produces a k result.
     */
    @Override
    protected void a(Object response) {
        deliverResponse((k) response);
    }

    protected void deliverResponse(k response) {
        if (intListener != null) {
            intListener.onResponse(response.a);
        }

        if (statusListener != null) {
            statusListener.onResponse(response.a);
        }
    }

    @Override
    public String g() {
        return "application/json";
    }


    /**
     * Method 0 with a null url and listener; the listener fields and body start unset.
     */
    protected RawIntRequest() {
        super(0, null, null);
    }

    @Override
    public Map<String, String> j() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public byte[] d() {
        // A null body sends nothing. An encoding failure is logged and likewise sends nothing.
        try {
            return body == null ? null : body.getBytes(NetworkConfig.CHARSET);
        } catch (UnsupportedEncodingException uee) {
            v.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, NetworkConfig.CHARSET);
            return null;
        }
    }
}
