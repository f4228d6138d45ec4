/*
 * Full-screen callbacks for the Questions screen's interstitial ad. The callbacks only log, except
 * that showing the ad clears Questions' interstitialAd field through the load callback that
 * created this object, so the same ad is not offered again.
 */
package app.guide;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

public class QuestionsAdCallback extends FullScreenContentCallback {

    public final QuestionsInterstitialLoadCallback loadCallback;
    public QuestionsAdCallback(QuestionsInterstitialLoadCallback callback) {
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
        loadCallback.questions.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
