package app.net.request;

import android.graphics.Bitmap;

import c.a.a.u;

import com.android.volley.toolbox.k;

import app.net.listener.ErrorListener;
import app.net.listener.ResponseListener;
import app.net.manager.RequestManager;

public class BitmapRequester {

    private static BitmapRequester instance;

    /**
     * Created on first call; every later call returns that same instance, which holds no state.
     */
    public static BitmapRequester getInstance() {
        if (instance == null) {
            instance = new BitmapRequester();
        }
        return instance;
    }

    /**
     * Either listener may be null, and that outcome is then dropped.
     */
    public void loadBitmap(String url, final ResponseListener<Bitmap> listener, final ErrorListener errorListener) {
        RequestManager.getInstance()
                .getImageLoader()
                .a(url, new k.g_2() {
                    @Override
                    public void a(k.f_2 response, boolean isImmediate) {
                        if(listener!=null) {
                            listener.onResponse(response.b());
                        }
                    }

                    @Override
                    public void a(u error) {
                        if(errorListener!=null) {
                            errorListener.onError(error);
                        }

                    }
                });
    }
}
