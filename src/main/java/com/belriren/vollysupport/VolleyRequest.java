/*
 * Holds one lazily created, process-wide request queue and image loader. The queue's HTTP stack
 * passes every URL through rewriteUrl, which reads the backend.url property on each request, so
 * setting or clearing it takes effect without rebuilding the queue. The image loader shares that
 * queue and keeps decoded bitmaps in a small in-memory LRU cache keyed by URL.
 */
package com.belriren.vollysupport;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.belriren.application.ApplicationController;

/**
 * The app's one request queue and image loader. When the system property backend.url is set
 * (e.g. http://127.0.0.1:8089), every request goes to that server with its path kept; otherwise
 * URLs go out as written.
 */
public class VolleyRequest {
    private static VolleyRequest instance;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleyRequest() {
        // HurlStack calls rewriteUrl once per request before opening the connection.
        requestQueue = Volley.newRequestQueue(ApplicationController.getAppContext(), new HurlStack(VolleyRequest::rewriteUrl));
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // Since sizeOf is not overridden, the limit counts entries: up to 40 bitmaps, with the
            // least recently used dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(40);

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
     * Synchronized so that two first calls on different threads cannot build two queues.
     */
    public static synchronized VolleyRequest getInstance() {
        if (instance == null) {
            instance = new VolleyRequest();
        }
        return instance;
    }

    public static String rewriteUrl(String url) {
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
        return pathStart < 0 ? backend : backend + url.substring(pathStart);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
