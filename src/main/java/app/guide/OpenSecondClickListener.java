/*
 * Click handler that launches MainActivity2 from the given MainActivity with a plain intent that
 * carries no extras; the current activity is not finished.
 */
package app.guide;

import android.content.Intent;
import android.view.View;

import com.welrevio.sciencekoguide.MainActivity;
import com.welrevio.sciencekoguide.MainActivity2;

public final class OpenSecondClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public OpenSecondClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity2.class));
    }
}
