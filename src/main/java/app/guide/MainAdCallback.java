/*
 * Full-screen callbacks for MainActivity's interstitial ad. The callbacks only log, except that
 * showing the ad clears the activity's interstitialAd field, which is reached through the load
 * callback that created this object. Clearing the field on show keeps a null check from finding
 * the same ad again.
 */
package app.guide;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

public class MainAdCallback extends FullScreenContentCallback {

    public final MainInterstitialLoadCallback loadCallback;
    public MainAdCallback(MainInterstitialLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        loadCallback.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
