package app.guide;

import android.content.Intent;
import android.view.View;

import com.welrevio.sciencekoguide.MainActivity;

/**
 * Starts MainActivity as a new activity each time the toolbar navigation is tapped.
 */
public class BackToMainClickListener implements View.OnClickListener {

    public final SecondaryTopicTabsFragment fragment;

    public BackToMainClickListener(SecondaryTopicTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Go to MainActivity
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        // Launches through the fragment, which must still be attached for getActivity() to return its
        // activity.
        fragment.startActivity(intent);
    }
}
