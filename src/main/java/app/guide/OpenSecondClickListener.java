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

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Opens MainActivity2 over the current activity without finishing it.
        mainActivity.startActivity(new Intent(mainActivity, (Class<?>) MainActivity2.class));
    }
}
