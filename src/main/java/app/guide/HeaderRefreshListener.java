package app.guide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HeaderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicWebFragmentAlt fragment;
    public HeaderRefreshListener(TopicWebFragmentAlt topicWebFragmentAlt) {
        this.fragment = topicWebFragmentAlt;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TopicWebFragmentAlt topicWebFragmentAlt = this.fragment;
        // A swipe reloads the page in the web view of this fragment; the spinner is not stopped
        // here.
        topicWebFragmentAlt.webView.reload();
    }
}
