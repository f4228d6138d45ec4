package app.guide;

import android.util.Log;

/**
 * Reacts to show events of the main screen's interstitial ad.
 */
public class MainAdCallback extends b.e.b.a.a.l {

    public final MainInterstitialLoadCallback loadCallback;
    public MainAdCallback(MainInterstitialLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(b.e.b.a.a.a_2 error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when ad is shown.
        loadCallback.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
