/*
 * Drives quizzes under Robolectric as a user would and checks how each one ends. openQuiz goes
 * from the main screen's play button through the quiz topic list to the delayed quiz start. The
 * tests cover a fully correct run with its interstitial and result screen, a wrong answer, the
 * timer running out, a pause for the report chooser, the quit dialog before and during play, and
 * the result button's chapter link. Answers are looked up in the same database file that the quiz
 * reads.
 */
package com.welrevio.sciencekoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option buttons in letter order, so "ABCD".indexOf of an answer letter picks its button; for
     * "C" that is index 2, OptionC.
     */
    private static final int[] OPTIONS = {R.id.OptionA, R.id.OptionB, R.id.OptionC, R.id.OptionD};

    /** Main screen, "Play quiz", a topic of the quiz list, and the quiz that it opens after the spinner. */
    static Questions openQuiz(int row) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.findViewById(R.id.play_quiz).performClick();
        // The main screen's button only records its intent, so the quiz list is built from that
        // intent here.
        MainActivity2 list = Robolectric.buildActivity(MainActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.tap(list.findViewById(R.id.add_header), row);
        // The tap first shows a loading dialog; the quiz starts only after time passes on the main
        // looper.
        assertTrue(list.loadingDialog.isShowing());
        // Two seconds of idle time let the delayed start fire, after which the intent must carry
        // "pos" plus the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("pos" + row, intent.getStringExtra("MESSAGE"));
        Questions quiz = Robolectric.buildActivity(Questions.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    static void play(Questions quiz) {
        quiz.findViewById(R.id.play_button).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.OptionA).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.donut_progress).getVisibility());
        assertTrue(quiz.toolbar.getMenu().findItem(R.id.submit).isVisible());
    }

    static String text(Questions quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The letter that the quiz's database gives as the answer to the question on screen. */
    static String answer(Questions quiz, String table) {
        // Reads the database file itself, read-only, and the finally block closes it whether or
        // not the question was found.
        SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/" + table + ".db", null, SQLiteDatabase.OPEN_READONLY);
        // The question text is bound as an argument; if several rows match, the first answer found
        // is used.
        try (Cursor c = db.rawQuery("SELECT Answer FROM " + table + " WHERE Question = ?", new String[] {text(quiz, R.id.Questions)})) {
            assertTrue("question on screen is in " + table, c.moveToFirst());
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    private static Intent resultOf(Questions quiz) {
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        return result;
    }

    /** Answers the dialog on screen, which must ask the given question, with one of its buttons. */
    private static void answerDialog(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must match, so a different dialog on screen fails the test before
        // any button is pressed.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Lets work that the button posts, such as finishing or starting Result, run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wholeQuizEndsOnResultAfterTheInterstitial() throws Exception {
        Questions quiz = openQuiz(21);
        assertNotNull(quiz.interstitialAd);
        play(quiz);
        for (int n = 1; n <= 9; n++) {
            assertEquals(n + "/9", text(quiz, R.id.questionLabel));
            assertEquals("Artificial Vegetative Propagation in Plants", text(quiz, R.id.toolbar_title));
            // Looks up the right letter for each question and taps its button, so all nine answers
            // are correct.
            quiz.findViewById(OPTIONS["ABCD".indexOf(answer(quiz, "propagation"))]).performClick();
        }
        // interstitialAd was set when the quiz opened and is null after the last answer, which
        // shows that the ad was shown.
        assertNull("the interstitial was shown", quiz.interstitialAd);
        Intent intent = resultOf(quiz);
        // The last answer is scored too; the play click counts as an attempt, so there is one
        // attempt for each question asked.
        assertEquals(9, intent.getIntExtra("correct", -1));
        assertEquals(9, intent.getIntExtra("attemp", -1));

        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        assertEquals("Artificial Vegetative Propagation in Plants", ((TextView) result.findViewById(R.id.result_topic)).getText().toString());
        assertEquals("Correct answers: 9\nAttempted: 9", ((TextView) result.findViewById(R.id.result_score)).getText().toString());
    }

    @Test
    public void wrongAnswerNamesTheRightOneAndDoesNotCount() throws Exception {
        Questions quiz = openQuiz(1);
        play(quiz);
        int right = "ABCD".indexOf(answer(quiz, "force"));
        String rightText = ((Button) quiz.findViewById(OPTIONS[right])).getText().toString();
        // (right + 1) % 4 always picks a different option; for example, a right answer of D (3)
        // gives A (0).
        quiz.findViewById(OPTIONS[(right + 1) % 4]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = quiz.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Wrong answer. \nCorrect answer is \"" + rightText + "\".", snackbar.getText().toString());

        quiz.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        answerDialog("Do you want to finish the quiz?", DialogInterface.BUTTON_POSITIVE);
        Intent intent = resultOf(quiz);
        assertEquals(0, intent.getIntExtra("correct", -1));
        // Row 1 is topic 1.1, whose code is passed on to Result for its chapter link.
        assertEquals("1.1", intent.getStringExtra("intentStr"));
    }

    @Test
    public void timerRunningOutOpensResult() throws Exception {
        Questions quiz = openQuiz(27);
        play(quiz);
        // No Result has started after 39 seconds, and one has after two more, so the timer ends
        // between 39 and 41 seconds and only the play attempt counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, resultOf(quiz).getIntExtra("attemp", -1));
    }

    @Test
    public void aQuizLeftForTheReportChooserStillEndsOnResultOnReturn() {
        AppStart.freshDatabaseFolder();
        // The quiz is started directly with "pos21", so the databases folder is emptied by hand
        // first.
        ActivityController<Questions> controller = Robolectric.buildActivity(Questions.class, new Intent().putExtra("MESSAGE", "pos21")).setup();
        Questions quiz = controller.get();
        play(quiz);
        quiz.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
        // Leaving for the chooser and coming back must not stop the timer: Result still starts
        // within 41 seconds.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(1, resultOf(quiz).getIntExtra("attemp", -1));
    }

    @Test
    public void quitDialogNoKeepsTheQuizAndYesStopsItWithoutResult() throws Exception {
        Questions quiz = openQuiz(21);
        play(quiz);
        quiz.onBackPressed();
        answerDialog("Do you want to quit the quiz?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        answerDialog("Do you want to quit the quiz?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
        // A full minute after quitting, well past the timer's 41 seconds, no Result may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void quitDialogYesClosesAQuizBeforePlay() {
        AppStart.freshDatabaseFolder();
        Questions quiz = Robolectric.buildActivity(Questions.class, new Intent().putExtra("MESSAGE", "pos21")).setup().get();
        quiz.onBackPressed();
        answerDialog("Do you want to quit the quiz?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void resultButtonOpensTheChapterOfItsTopic() {
        Intent intent = new Intent().putExtra("correct", 3).putExtra("attemp", 5).putExtra("intentStr", "4.3").putExtra("topicName", "The Earth in the Universe");
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        result.findViewById(R.id.result_chapter).performClick();
        Intent chapter = shadowOf(result).getNextStartedActivity();
        // Topic code 4.3 opens the two-tab chapter screen, and the code is passed on under
        // "english".
        assertEquals(FragActivity2.class.getName(), chapter.getComponent().getClassName());
        assertEquals("4.3", chapter.getStringExtra("english"));
    }
}
