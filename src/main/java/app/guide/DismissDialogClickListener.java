/*
 * Click handler that closes the rating dialog held by the given MainActivity, looking up the
 * activity's ratingDialog field on each click.
 */
package app.guide;

import android.view.View;

import com.welrevio.sciencekoguide.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public DismissDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.ratingDialog.dismiss();
    }
}
