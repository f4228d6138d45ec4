/*
 * Click handler that opens MainActivity from TopicTabsFragment, using the fragment's host activity
 * as the intent context; getActivity returns null if the fragment is detached.
 */
package app.guide;

import android.content.Intent;
import android.view.View;

import com.welrevio.sciencekoguide.MainActivity;

public final class OpenMainClickListener implements View.OnClickListener {
    public final TopicTabsFragment fragment;
    public OpenMainClickListener(TopicTabsFragment topicTabsFragment) {
        this.fragment = topicTabsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
    }
}
