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

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        boolean finish = this.finishActivity;
        // 4 is the back key
        if (i != 4) {
            // Keys other than back are swallowed and do nothing.
            return true;
        }
        mainActivity.ratingDialog.dismiss();
        if (finish) {
            // With finishActivity set, pressing back closes both the dialog and the activity.
            mainActivity.finish();
            return true;
        }
        return true;
    }
}
