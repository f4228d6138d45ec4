/*
 * Click handler that routes a tap on its view to the Questions screen's back-press handling.
 */
package app.guide;

import android.view.View;

import com.welrevio.sciencekoguide.Questions;

public final class QuestionsBackClickListener implements View.OnClickListener {
    public final Questions questions;
    public QuestionsBackClickListener(Questions questions) {
        this.questions = questions;
    }

    @Override
    public final void onClick(View view) {
        this.questions.onBackPressed();
    }
}
