/*
 * Process-wide holder of one Volley request queue and one image loader built on it. The queue
 * caches responses on disk under the app cache directory and uses plain HttpURLConnection. The
 * image loader keeps decoded bitmaps in memory. init must run once with a Context before
 * getInstance, because getInstance returns null until then.
 */
package app.net.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * Owns the Volley request queue and the image loader, with a small in-memory bitmap cache.
 */
public final class RequestManager {

    private static RequestManager instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private RequestManager(Context context) {
        // the queue Volley.newRequestQueue would build, on HttpURLConnection only
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // A queue built by hand does not start itself, so it must be started before requests are
        // added.
        requestQueue.start();
        // sizeOf is not overridden, so the limit of 20 counts bitmaps, not bytes. The least
        // recently used bitmap is evicted first.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that only one instance is ever built. Later calls ignore their context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public static void cancel(Request<?> request) {
        if (request != null) {
            request.cancel();
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
