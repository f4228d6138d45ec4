/*
 * Receives the result of loading the Questions screen's interstitial ad. A loaded ad is stored in
 * Questions' interstitialAd field, and a failure sets that field to null, which the finish dialog
 * checks before showing an ad.
 */
package app.guide;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.welrevio.sciencekoguide.Questions;

public class QuestionsInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Questions questions;

    public QuestionsInterstitialLoadCallback(Questions questions) {
        this.questions = questions;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Handle the error
        Log.i("inter", error.getMessage());
        questions.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        questions.interstitialAd = loadedAd;
        Log.i("inter", "onAdLoaded");
        // QuestionsAdCallback receives this object so it can reach Questions and clear the ad
        // after it is shown.
        questions.interstitialAd.setFullScreenContentCallback(new QuestionsAdCallback(this));
    }
}
