package app.guide;

import android.util.Log;

import com.welrevio.sciencekoguide.Questions;

public class QuestionsInterstitialLoadCallback extends b.e.b.a.a.y.b_2 {
    public final Questions questions;

    public QuestionsInterstitialLoadCallback(Questions questions) {
        this.questions = questions;
    }

    @Override
    public void a(b.e.b.a.a.m error) {
        // Handle the error
        Log.i("inter", error.b);
        // A failed load leaves no ad, so the finish dialog logs and goes straight to results.
        questions.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        b.e.b.a.a.y.a_2 ad = (b.e.b.a.a.y.a_2) loadedAd;
        questions.interstitialAd = ad;
        Log.i("inter", "onAdLoaded");
        // The show callback is attached as soon as the ad arrives, before any show call.
        questions.interstitialAd.b(new QuestionsAdCallback(this));
    }
}
