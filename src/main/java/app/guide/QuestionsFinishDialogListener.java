/*
 * Dialog button handler that ends a quiz. It shows the interstitial ad if one is loaded, then
 * opens Result with the correct count, the attempt count, the topic code and the topic name, and
 * finally finishes Questions.
 */
package app.guide;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.welrevio.sciencekoguide.Questions;
import com.welrevio.sciencekoguide.Result;

public final class QuestionsFinishDialogListener implements DialogInterface.OnClickListener {
    public final Questions questions;
    public QuestionsFinishDialogListener(Questions questions) {
        this.questions = questions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (questions.interstitialAd != null) {
            questions.interstitialAd.show(questions);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        // Result opens whether or not an ad was ready, so a missing ad never blocks the score
        // screen.
        Intent intent = new Intent(questions, Result.class);
        intent.putExtra("correct", questions.correctCount);
        intent.putExtra("attemp", questions.attempts);
        intent.putExtra("intentStr", questions.topicCode);
        intent.putExtra("topicName", questions.topicName);
        questions.startActivity(intent);
        questions.finish();
    }
}
