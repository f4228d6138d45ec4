/*
 * Click handler that forwards every tap on its view to the given MainActivity2's back-press
 * handling, so the view behaves like the back key.
 */
package app.guide;

import android.view.View;

import com.welrevio.sciencekoguide.MainActivity2;

public final class BackPressClickListener implements View.OnClickListener {
    public final MainActivity2 activity;
    public BackPressClickListener(MainActivity2 mainActivity2) {
        this.activity = mainActivity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
