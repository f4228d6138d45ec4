/*
 * Key listener for MainActivity's rating dialog. The back key dismisses the dialog, and when the
 * listener is built with finishActivity set, it also finishes the activity.
 */
package app.guide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.welrevio.sciencekoguide.MainActivity;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;
    public final boolean finishActivity;
    public DialogBackKeyListener(MainActivity mainActivity, boolean finishActivity) {
        this.activity = mainActivity;
        this.finishActivity = finishActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Every key returns true, back or not, so the dialog consumes all key events and none of
        // them reach default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        activity.ratingDialog.dismiss();
        if (finishActivity) {
            activity.finish();
            return true;
        }
        return true;
    }
}
