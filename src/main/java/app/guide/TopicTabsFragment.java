/*
 * Builds a three-page tabbed topic screen inside a FragActivity host. The steps follow a fixed
 * order. onAttach stores the cast activity. onCreateView reads the topic code from the launching
 * intent's "english" extra, installs the toolbar as the action bar with a subject title chosen
 * from that code, and attaches the inner adapter to the ViewPager through the child fragment
 * manager. Each of the three pages is created on demand with the same topic code in its arguments.
 * The fragment is retained across configuration changes, while its view fields are replaced each
 * time the view is rebuilt.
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
import com.welrevio.sciencekoguide.FragActivity;
import com.welrevio.sciencekoguide.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TopicTabsFragment extends Fragment {

    /**
     * Held by this fragment, so the views and their activity go with it when the screen closes.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Filled in onCreateView before the adapter can ask for pages. The title checks call equals on
     * it, so the launching intent must carry the "english" extra.
     */
    public String topicCode;
    /**
     * The cast in onAttach fixes this to a FragActivity; any other host fails with
     * ClassCastException.
     */
    public FragActivity activity;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.tab_layout, container, false);

        //change default appbarlayout scroll behavior
        AppBarLayout appBarLayout = v.findViewById(R.id.tab_appbar_layout);
        // Works only if tab_layout places the app bar directly in a CoordinatorLayout, since the
        // params are cast to that type.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.setBehavior(new AppBarLayoutBehavior());

        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        viewPager = v.findViewById(R.id.viewpager);
        // A limit of 3 with three pages keeps every page alive. For example, from page 0, pages 1
        // and 2 both fall within the limit, so no page is destroyed while switching.
        viewPager.setOffscreenPageLimit(3);

        topicCode = getActivity().getIntent().getStringExtra("english");

        toolbar = v.findViewById(R.id.toolbar);
        // activity is set in onAttach, which runs before this view is built, so it is not null here.
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView text = toolbar.findViewById(R.id.toolbar_title);
        if (topicCode.equals("1.1") || topicCode.equals("1.2") || topicCode.equals("1.3") || topicCode.equals("1.4") || topicCode.equals("1.5") || topicCode.equals("1.6")) {
            text.setText(this.getString(R.string.phy));
        }
        if (topicCode.equals("2.1") || topicCode.equals("2.2") || topicCode.equals("2.3") || topicCode.equals("2.4") || topicCode.equals("2.5") || topicCode.equals("2.6") || topicCode.equals("2.7")) {
            text.setText(this.getString(R.string.che));
        }
        // Unlike the other lists, this one also accepts "prop", which gets R.string.bio. The lists
        // do not overlap, so only one setText can run. A code in none of them, such as "5.1",
        // keeps the layout's own title.
        if (topicCode.equals("3.1") || topicCode.equals("3.2") || topicCode.equals("3.3") || topicCode.equals("3.4") || topicCode.equals("3.5") || topicCode.equals("3.6") || topicCode.equals("3.7") || topicCode.equals("prop")) {
            text.setText(this.getString(R.string.bio));
        }
        if (topicCode.equals("4.1") || topicCode.equals("4.2") || topicCode.equals("4.3")) {
            text.setText(this.getString(R.string.geo));
        }

        // The listener keeps a reference to this fragment and opens the main screen through it
        // when the navigation icon is tapped.
        toolbar.setNavigationOnClickListener(new OpenMainClickListener(this));

        // setup ViewPager with the sections adapter.
        viewPager.setAdapter(new TopicPagerAdapter(this.getChildFragmentManager()));

        //wait until the tablayout is laid out before adding the viewpager
        tabLayout.post(() -> {
            // connect ViewPager with TabLayout
            tabLayout.setupWithViewPager(viewPager);
            // start the ViewPager with the first tab (index 0)
            viewPager.setCurrentItem(0);
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same object, with topicCode and activity, survives configuration changes;
        // onCreateView still runs again and replaces the view fields.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // Stored here so onCreateView, which runs later, can reach the AppCompat action bar
        // methods.
        activity = (FragActivity) c;
    }

    /**
     * Non-static, so page creation and titles can use the enclosing fragment's topicCode and
     * requireContext.
     */
    public class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; the others are kept at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int i) {

            // An index outside 0 to 2 matches no case and returns null; getCount limits the pager
            // to those three.
            Fragment fragment = null;

            switch (i) {
                case 0:
                    fragment = new GuideFragment(); //pass the topic code to the page fragment
                    Bundle args = new Bundle();
                    // When the code is null, the key is left out of the bundle instead of storing
                    // null, so the page sees no key_code at all.
                    if (topicCode != null) {
                        args.putString("key_code", topicCode);
                    }
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new AltGuideFragment(); //pass the topic code to the page fragment
                    Bundle args2 = new Bundle();
                    if (topicCode != null) {
                        args2.putString("key_code", topicCode);
                    }
                    fragment.setArguments(args2);
                    break;
                case 2:
                    fragment = new TopicWebFragment(); //pass the topic code to the page fragment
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
                    // requireContext throws IllegalStateException when titles are requested while
                    // the fragment is detached.
                    tabTitle = TopicTabsFragment.this.requireContext().getString(R.string.one);
                    break;
                case 1:
                    tabTitle = TopicTabsFragment.this.requireContext().getString(R.string.two);
                    break;
                case 2:
                    tabTitle = TopicTabsFragment.this.requireContext().getString(R.string.three);
                    break;
            }
            return tabTitle;
        }
    }
}
