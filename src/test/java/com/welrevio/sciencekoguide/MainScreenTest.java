/*
 * Checks the main screen, which is launched before each test with an emptied databases folder. The
 * tests cover the whole topic list in order, the rating dialog's store, feedback and close paths,
 * the interstitial that shows on the second topic tap, and the report and contact mails. Menu
 * choices are made by calling onOptionsItemSelected with a RoboMenuItem, and each activity that
 * the screen starts is read back from the shadow of the main activity.
 */
package com.welrevio.sciencekoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        main = (MainActivity) AppStart.launch();
    }

    @Test
    public void launcherOpensTheTopicListInOrder() {
        // Section headers such as "1. Physics" and topic rows such as "1.1 Force" come in one list
        // of 28 rows, with the headers at positions 0, 7, 15 and 24.
        assertEquals(Arrays.asList("1. Physics", "1.1 Force", "1.2 Pressure", "1.3 Energy", "1.4 Heat", "1.5 Light",
                "1.6 Electricity and Magnetism", "2. Chemistry", "2.1 Classification of Elements", "2.2 Chemical Reaction",
                "2.3 Acid, Base and Salt", "2.4 Some Gases", "2.5 Metals", "2.6 Hydrocarbon and its Compound",
                "2.7 Materials Used in Daily Life", "3. Biology", "3.1 Invertebrates", "3.2 Human Nervous and Glandular Systems",
                "3.3 Blood Circulation in Human Body", "3.4 Chromosome and Sex Determination", "3.5 Asexual and Sexual Reproduction",
                "3.6 Artificial Vegetative Propagation in Plants", "3.7 Heredity", "3.8 Environmental Pollution and Management",
                "4. Geology and Astronomy", "4.1 History of the Earth", "4.2 Climate Change and Atmosphere",
                "4.3 The Earth in the Universe"), AppStart.rows(main.findViewById(R.id.add_header)));
    }

    private AppCompatRatingBar rate(float stars) {
        // The rate menu item opens ratingDialog, and the bar is then looked up inside it.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        AppCompatRatingBar bar = main.ratingDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        bar.setRating(stars);
        // A user's touch reaches the listener with fromUser set.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        return bar;
    }

    @Test
    public void highRatingAsksForTheStorePage() {
        // Five stars must open the package's store page and dismiss the dialog.
        rate(5);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welrevio.sciencekoguide", store.getDataString());
        assertFalse(main.ratingDialog.isShowing());
    }

    @Test
    public void lowRatingAsksForFeedbackAndHidesTheRatingArea() {
        rate(3);
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("report@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The float rating is written into the subject, so three stars read "3.0".
        assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback For Science Ko Guide(3.0 star"));
        assertEquals(View.GONE, main.ratingDialog.findViewById(R.id.linear_layout_rate).getVisibility());
        assertTrue(main.ratingDialog.isShowing());
    }

    @Test
    public void ratingDialogButtonsCloseItAndBackAlsoFinishes() {
        // Later, never and the close area are each tried on a freshly shown dialog, and each one
        // must dismiss it.
        for (int button : new int[] {R.id.button_later, R.id.button_never, R.id.relativeLayout_close_rate_gialog}) {
            main.showRatingDialog(true);
            main.ratingDialog.findViewById(button).performClick();
            assertFalse(main.ratingDialog.isShowing());
        }
        main.showRatingDialog(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back on the dialog must both dismiss it and finish the main activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void interstitialShowsOnTheSecondTopicTapOnly() {
        // Lets the interstitial's load callback run, so that interstitialAd is set before the
        // taps.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("loaded", main.interstitialAd);
        RecyclerView list = main.findViewById(R.id.add_header);
        AppStart.tap(list, 1);
        assertNotNull("not shown on the first tap", main.interstitialAd);
        AppStart.tap(list, 2);
        // Showing the ad clears interstitialAd, which is how the test tells the second tap from
        // the first.
        assertNull("shown on the second tap", main.interstitialAd);
        assertEquals(FragActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportAndContactMailsGoToTheAppAddress() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        Intent report = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("report@mail.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Science Ko Guide (Report)", report.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = report.getStringExtra(Intent.EXTRA_TEXT);
        // The OS version text between the two checked pieces is left unchecked.
        assertTrue(body, body.contains("Device Info:\n App Version: 8\n OS Version: ") && body.contains("\n OS API Level: 35"));
        // As checked here, the contact mail differs from the report mail only in its subject.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        Intent contact = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Science Ko Guide (Contact)", contact.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
