package app.guide;

import com.welrevio.sciencekoguide.AppOpenManager;

public class AppOpenAdCallback extends b.e.b.a.a.l {
    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    public final AppOpenManager manager;

    @Override
    public void a() {
        // On dismiss the used ad is dropped, the showing flag cleared and a new ad is loaded, so
        // one is ready next time.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(b.e.b.a.a.a_2 error) {
        // Called when an app open ad has failed to show.
    }

    @Override
    public void c() {
        // Called when an app open ad has been shown.
        AppOpenManager.isShowingAd = true;
    }
}
