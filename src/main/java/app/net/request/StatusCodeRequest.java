package app.net.request;

import c.a.a.k;
import c.a.a.n;
import c.a.a.p;
import c.a.a.v;

import com.android.volley.toolbox.o;

import app.net.listener.GenericListener;
import app.net.util.NetworkConfig;
import app.net.util.RequestHeaders;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StatusCodeRequest extends n<o> {

    private GenericListener callback;
    private String body;

    // Only the status code is reported; no parsed response is produced.
    @Override
    protected p<o> a(k response) {
        // callback is dereferenced without a null check, so it must be set before any response
        // arrives.
        callback.onResponse(response.a);
        return null;
    }

    @Override
    protected void a(o response) {
        callback.onResponse(response);
    }

    protected StatusCodeRequest() {
        super(0, null, null);
    }

    @Override
    public Map<String, String> j() {
        return RequestHeaders.getInstance().getHeaders();
    }

    @Override
    public byte[] d() {
        // A null body sends nothing. An encoding failure is logged and also sends nothing.
        try {
            return body == null ? null : body.getBytes(NetworkConfig.CHARSET);
        } catch (UnsupportedEncodingException uee) {
            v.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, NetworkConfig.CHARSET);
            return null;
        }
    }
}
