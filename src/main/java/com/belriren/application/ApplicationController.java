package com.belriren.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;

import app.common.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the session store before any screen runs, keeps the open activities
 * so that exitApp can close them, and holds the home screen's background images in memory.
 */
public class ApplicationController extends Application {
    private static ApplicationController instance;
    private static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(8);
    private final List<Activity> openActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SessionManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Closes every open screen of the app. The process itself is left to the system.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(instance.openActivities)) {
            activity.finish();
        }
    }

    /**
     * The cached image for url, or null.
     */
    public static Bitmap getCachedBitmap(String url) {
        return bitmapCache.get(url);
    }

    public static void cacheBitmap(Bitmap bitmap, String url) {
        bitmapCache.put(url, bitmap);
    }
}
