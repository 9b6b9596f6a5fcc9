/*
 * Wraps the shared image loader from RequestManager so callers get a decoded Bitmap or an error
 * through the app's own listener types. getInstance creates one instance on first use and returns
 * it afterwards. loadBitmap adapts the loader's callback: a response is forwarded only when it
 * carries a bitmap, and errors are forwarded unchanged. Either listener may be null, and events
 * for that side are then dropped.
 */
package app.net.request;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.ImageLoader;

import app.net.listener.ErrorListener;
import app.net.listener.ResponseListener;
import app.net.manager.RequestManager;

public class BitmapRequester {

    private static BitmapRequester instance;

    public static BitmapRequester getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new BitmapRequester();
        }
        return instance;
    }

    public void loadBitmap(String url, final ResponseListener<Bitmap> listener, final ErrorListener errorListener) {
        RequestManager.getInstance()
                .getImageLoader()
                .get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // a cache miss first answers at once with no bitmap; the loaded one follows
                        if(listener!=null && response.getBitmap()!=null) {
                            listener.onResponse(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null error listener means failures are silently ignored.
                        if(errorListener!=null) {
                            errorListener.onErrorResponse(error);
                        }

                    }
                });
    }
}
