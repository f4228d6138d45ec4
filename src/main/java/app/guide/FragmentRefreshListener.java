package app.guide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GuideFragment fragment;
    public FragmentRefreshListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        GuideFragment guideFragment = this.fragment;
        // A swipe reloads the current page; the refresh indicator is not stopped here.
        guideFragment.webView.reload();
    }
}
