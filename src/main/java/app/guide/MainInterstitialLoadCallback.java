package app.guide;

import android.util.Log;

import com.welrevio.sciencekoguide.MainActivity;

public class MainInterstitialLoadCallback extends b.e.b.a.a.y.b_2 {
    public MainInterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public void a(b.e.b.a.a.m error) {
        // Handle the error
        Log.i("inter", error.b);
        // A failed load leaves no ad, so later show attempts see null and skip showing.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        b.e.b.a.a.y.a_2 ad = (b.e.b.a.a.y.a_2) loadedAd;
        activity.interstitialAd = ad;
        Log.i("inter", "onAdLoaded");
        // The show callback is attached as soon as the ad arrives, before any show call.
        activity.interstitialAd.b(new MainAdCallback(this));
    }
}
