package app.guide;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.welrevio.sciencekoguide.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    public final AppOpenManager manager;

    @Override
    public void onAdDismissedFullScreenContent() {
        // On dismiss the used ad is dropped, the showing flag cleared and a new ad is loaded, so
        // one is ready next time.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Called when an app open ad has failed to show.
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when an app open ad has been shown.
        AppOpenManager.isShowingAd = true;
    }
}
