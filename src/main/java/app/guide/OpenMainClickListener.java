package app.guide;

import android.content.Intent;
import android.view.View;

import com.welrevio.sciencekoguide.MainActivity;

public final class OpenMainClickListener implements View.OnClickListener {
    public final TopicTabsFragment fragment;
    public OpenMainClickListener(TopicTabsFragment topicTabsFragment) {
        this.fragment = topicTabsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicTabsFragment topicTabsFragment = this.fragment;
        // The intent is built from the fragment's host, so that host must be attached when
        // clicked.
        topicTabsFragment.startActivity(new Intent(topicTabsFragment.getActivity(),(Class<?>)MainActivity.class));
    }
}
