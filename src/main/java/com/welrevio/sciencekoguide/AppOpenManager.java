/*
 * Keeps one loaded app-open ad for the whole application and shows it each time an activity starts
 * while no app-open ad is on screen. The constructor registers this object for activity lifecycle
 * callbacks and starts the first load at once. onActivityStarted is the only callback that acts;
 * the others are empty. The static isShowingAd flag is shared by every instance and by the
 * full-screen callback handed to each ad before it is shown.
 */
package com.welrevio.sciencekoguide;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.guide.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when an activity of the app starts, if one has loaded and no
 * app-open ad is showing. AppOpenAdCallback tracks the showing state and loads the next ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so one flag covers the whole process; while it is true, onActivityStarted shows
     * nothing.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Kept for the next activity start. A failed load only logs and leaves the
                        // previous value in place.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.i("appopen", error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
