package app.guide;

import android.util.Log;

public class QuestionsAdCallback extends b.e.b.a.a.l {

    public final QuestionsInterstitialLoadCallback loadCallback;
    public QuestionsAdCallback(QuestionsInterstitialLoadCallback callback) {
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
        loadCallback.questions.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
