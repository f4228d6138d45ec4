/*
 * Swipe-to-refresh handler for TopicWebFragmentAlt. Each pull reloads the page in that fragment's
 * web view, which is read at refresh time.
 */
package app.guide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HeaderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicWebFragmentAlt fragment;
    public HeaderRefreshListener(TopicWebFragmentAlt topicWebFragmentAlt) {
        this.fragment = topicWebFragmentAlt;
    }

    @Override
    public final void onRefresh() {
        fragment.webView.reload();
    }
}
