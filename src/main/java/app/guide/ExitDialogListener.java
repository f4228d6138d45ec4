package app.guide;

import android.content.DialogInterface;

import com.welrevio.sciencekoguide.Questions;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Questions questions;
    public ExitDialogListener(Questions questions) {
        this.questions = questions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The timer, which exists once Play has started the quiz, is stopped and paused set before
        // finishing so the quiz stops counting.
        if (questions.timer != null) {
            questions.timer.cancel();
        }
        questions.paused = 1;
        questions.finish();
    }
}
