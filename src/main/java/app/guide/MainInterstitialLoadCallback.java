/*
 * Receives the result of loading MainActivity's interstitial ad. A loaded ad is stored in the
 * activity's interstitialAd field, and a failure sets that field to null, so the activity can
 * check for null before showing an ad.
 */
package app.guide;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.welrevio.sciencekoguide.MainActivity;

public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public MainInterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Handle the error
        Log.i("inter", error.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        activity.interstitialAd = loadedAd;
        Log.i("inter", "onAdLoaded");
        // The show callback receives this object so it can reach the activity and clear the stored
        // ad once the ad is shown.
        activity.interstitialAd.setFullScreenContentCallback(new MainAdCallback(this));
    }
}
