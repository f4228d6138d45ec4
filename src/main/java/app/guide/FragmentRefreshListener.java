/*
 * Swipe-to-refresh handler for GuideFragment that reloads the fragment's web view each time the
 * user pulls to refresh.
 */
package app.guide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GuideFragment fragment;
    public FragmentRefreshListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.webView.reload();
    }
}
