/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve. It keeps
 * the SDK's package and names and only the members that the app calls: loads answer through their
 * callback on the main thread with an ad object, and showing an ad tells its
 * FullScreenContentCallback that it was shown, then dismissed. Nothing is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's interstitial and app-open ads share: their callback, showing, and loading. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Here dismissal follows at once; the SDK waits until the ad closes.
     */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** Hands the loaded ad to the load callback on the main thread, as the SDK does. */
    protected static void deliver(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }
}
