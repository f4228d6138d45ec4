/*
 * Builds a two-page tabbed topic screen inside an activity that must be a FragActivity2. onAttach
 * stores the activity; onCreateView then reads the topic code from the activity's launching
 * intent, makes the toolbar the action bar with a subject title picked from that code, and gives
 * the ViewPager the inner adapter through the child fragment manager. The adapter builds each page
 * on demand and copies topicCode into its arguments, so pages rely on onCreateView having set it
 * first. The instance is retained across configuration changes, but its views are rebuilt each
 * time onCreateView runs.
 */
package app.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import com.welrevio.sciencekoguide.AppBarLayoutBehavior;
import com.welrevio.sciencekoguide.FragActivity2;
import com.welrevio.sciencekoguide.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class SecondaryTopicTabsFragment extends Fragment {

    /**
     * Held by this fragment, so the views and their activity go with it when the screen closes.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Copied into each page's arguments under key_code. It is null when the intent lacks the
     * extra, but onCreateView calls equals on it, so the extra must be present.
     */
    public String topicCode;
    /**
     * Set in onAttach, which runs before onCreateView uses it for the action bar.
     */
    public FragActivity2 activity;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.tab_layout, container, false);

        //change default appbarlayout scroll behavior
        AppBarLayout appBarLayout = v.findViewById(R.id.tab_appbar_layout);
        // The cast requires the app bar's parent in tab_layout to be a CoordinatorLayout; any
        // other parent throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.setBehavior(new AppBarLayoutBehavior());

        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        viewPager = v.findViewById(R.id.viewpager);
        // With two pages and a limit of 2, the page next to the current one is kept, so switching
        // tabs never destroys either page.
        viewPager.setOffscreenPageLimit(2);

        topicCode = getActivity().getIntent().getStringExtra("english");

        toolbar = v.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView text = toolbar.findViewById(R.id.toolbar_title);
        // These checks are separate ifs, but the code lists do not overlap, so at most one sets
        // the title. For example, "2.3" fails this test and sets R.string.che in the next one. A
        // code in no list, such as "5.1", leaves whatever title the layout gives.
        if (topicCode.equals("1.1") || topicCode.equals("1.2") || topicCode.equals("1.3") || topicCode.equals("1.4") || topicCode.equals("1.5") || topicCode.equals("1.6")) {
            text.setText(this.getString(R.string.phy));
        }
        if (topicCode.equals("2.1") || topicCode.equals("2.2") || topicCode.equals("2.3") || topicCode.equals("2.4") || topicCode.equals("2.5") || topicCode.equals("2.6") || topicCode.equals("2.7")) {
            text.setText(this.getString(R.string.che));
        }
        if (topicCode.equals("3.1") || topicCode.equals("3.2") || topicCode.equals("3.3") || topicCode.equals("3.4") || topicCode.equals("3.5") || topicCode.equals("3.6") || topicCode.equals("3.7")) {
            text.setText(this.getString(R.string.bio));
        }
        if (topicCode.equals("4.1") || topicCode.equals("4.2") || topicCode.equals("4.3")) {
            text.setText(this.getString(R.string.geo));
        }
        // The listener keeps this fragment and starts the main activity through it when the
        // navigation icon is tapped.
        this.toolbar.setNavigationOnClickListener(new BackToMainClickListener(this));

        // setup ViewPager with the sections adapter.
        viewPager.setAdapter(new SecondaryPagerAdapter(this.getChildFragmentManager()));

        //wait until the tablayout is laid out before adding the viewpager
        tabLayout.post(() -> {

            // connect ViewPager with TabLayout
            tabLayout.setupWithViewPager(viewPager);

            // start the ViewPager with the first tab (index 0)
            viewPager.setCurrentItem(0);
        });

        // The posted block runs later on the UI thread, after this view is returned, and links the
        // tabs to a pager that already has its adapter.
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object and its fields, including topicCode, across configuration changes;
        // onCreateView still runs again and replaces the view fields.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // Throws ClassCastException if the host is not a FragActivity2. The cast is needed so
        // onCreateView can call setSupportActionBar.
        activity = (FragActivity2) c;
    }

    /**
     * An inner (non-static) class, so getItem and getPageTitle can read the enclosing fragment's
     * topicCode and context.
     */
    public class SecondaryPagerAdapter extends FragmentPagerAdapter {

        public SecondaryPagerAdapter(FragmentManager fm) {
            // Only the page on screen reaches RESUMED; the other page stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {

            // Any index other than 0 or 1 returns null; getCount keeps the pager to those two.
            Fragment fragment = null;

            switch (i) {
                case 0:
                    fragment = new TopicWebFragmentAlt(); //pass the topic code to the page fragment
                    Bundle args2 = new Bundle();
                    // A null code leaves the bundle empty rather than storing null, so the page
                    // finds no key_code.
                    if (topicCode != null) {
                        args2.putString("key_code", topicCode);
                    }
                    fragment.setArguments(args2);
                    break;
                case 1:
                    fragment = new TopicWebFragmentMirror(); //pass the topic code to the page fragment
                    Bundle args3 = new Bundle();
                    if (topicCode != null) {
                        args3.putString("key_code", topicCode);
                    }
                    fragment.setArguments(args3);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            String tabTitle = null;
            switch (i) {
                case 0:
                    // requireContext throws IllegalStateException if the fragment is detached when
                    // the titles are read.
                    tabTitle = SecondaryTopicTabsFragment.this.requireContext().getString(R.string.p1);
                    break;
                case 1:
                    tabTitle = SecondaryTopicTabsFragment.this.requireContext().getString(R.string.p2);
                    break;
            }
            return tabTitle;
        }
    }
}
