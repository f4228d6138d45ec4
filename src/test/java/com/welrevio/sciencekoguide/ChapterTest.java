/*
 * Opens chapter screens as a user would, by tapping a main-screen row, and checks them under
 * Robolectric. Row 1 must give the three-tab screen and row 3 the two-tab one, each with its tab
 * titles, page URLs and a toolbar icon that leads back to the main screen. Other tests set the
 * loader preference and check the pull indicator or dialog, closing with the screen, swipe reload,
 * the error page and link handling. openChapter fills the main and controller fields, which later
 * steps reuse.
 */
package com.welrevio.sciencekoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    private MainActivity main;
    /**
     * Controller of the chapter screen opened last, kept so that a test can drive it through
     * pause, stop and destroy.
     */
    private ActivityController<? extends Activity> controller;

    /** Taps a row of the main screen and opens the chapter screen that the tap starts. */
    private AppCompatActivity openChapter(int row) throws Exception {
        main = (MainActivity) AppStart.launch();
        AppStart.tap(main.findViewById(R.id.add_header), row);
        // Under Robolectric the tap only records the intent, so the chapter screen is built here
        // from the class that the intent names.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity chapter = controller.get();
        // Runs work posted during setup, such as pending fragment transactions, before the caller
        // looks at tabs and pages.
        shadowOf(Looper.getMainLooper()).idle();
        return (AppCompatActivity) chapter;
    }

    private static List<String> tabTitles(Activity chapter) {
        TabLayout tabs = chapter.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The page fragments of the chapter screen, in tab order. */
    private static List<Fragment> pages(AppCompatActivity chapter) {
        // FragActivity and FragActivity2 add the tabs fragment to their content view, and the page
        // fragments live in that fragment's child manager.
        Fragment tabsFragment = chapter.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = chapter.findViewById(R.id.viewpager);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // FragmentPagerAdapter tags each page with the pager's view id and the page position,
            // so page 0 is found under "android:switcher:" + id + ":0".
            pages.add(tabsFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i));
        }
        return pages;
    }

    private static WebView webView(Fragment page) {
        return page.getView().findViewById(R.id.webView);
    }

    private static List<String> pageUrls(AppCompatActivity chapter) {
        List<String> urls = new ArrayList<>();
        for (Fragment page : pages(chapter)) {
            urls.add(shadowOf(webView(page)).getLastLoadedUrl());
        }
        return urls;
    }

    private void assertToolbarIconOpensMain(Activity chapter) {
        AppStart.tapNavigation(chapter.findViewById(R.id.toolbar));
        assertEquals(MainActivity.class.getName(), shadowOf(chapter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forceRowOpensThreeTabs() throws Exception {
        // Row 1 of the main list is "1.1 Force"; the toolbar shows the section name, not the
        // topic.
        AppCompatActivity chapter = openChapter(1);
        assertTrue(chapter instanceof FragActivity);
        assertEquals("Physics", ((TextView) chapter.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("Part 1", "Part 2", "Part 3"), tabTitles(chapter));
        assertEquals(Arrays.asList("https://topics.example/gravity.html", "https://topics.example/gravity2.html",
                "https://topics.example/gravity3.html"), pageUrls(chapter));
        assertToolbarIconOpensMain(chapter);
    }

    @Test
    public void energyRowOpensTwoTabs() throws Exception {
        AppCompatActivity chapter = openChapter(3);
        assertTrue(chapter instanceof FragActivity2);
        assertEquals("Physics", ((TextView) chapter.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("Part 1", "Part 2"), tabTitles(chapter));
        assertEquals(Arrays.asList("https://topics.example/energy.html", "https://topics.example/energy2.html"), pageUrls(chapter));
        assertToolbarIconOpensMain(chapter);
    }

    private static Dialog shownDialog() {
        // getShownDialogs keeps every dialog shown during the test, dismissed ones included, so
        // only a dialog that is still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void loaderFollowsTheSettingAndStopsWhenThePageFinishes() throws Exception {
        // Three modes times two rows open six chapter screens in turn. Each must leave no dialog
        // showing, or the next call to shownDialog would find it.
        for (String mode : new String[] {"pull", "dialog", "never"}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("pref_webview_loader_list", mode).commit();
            for (int row : new int[] {1, 3}) {
                List<Fragment> pages = pages(openChapter(row));
                for (Fragment page : pages) {
                    // Right after setup, each page's SwipeRefreshLayout may be refreshing only in
                    // "pull" mode. The failure message names the mode and the page.
                    assertEquals(mode + " " + page, mode.equals("pull"), ((SwipeRefreshLayout) page.getView()).isRefreshing());
                }
                assertEquals(mode, mode.equals("dialog"), shownDialog() != null);
                for (Fragment page : pages) {
                    // Finishing the page load, as the WebView would, must stop the pull indicator
                    // and close the dialog loader.
                    shadowOf(webView(page)).getWebViewClient().onPageFinished(webView(page), shadowOf(webView(page)).getLastLoadedUrl());
                    assertFalse(((SwipeRefreshLayout) page.getView()).isRefreshing());
                }
                assertEquals(null, shownDialog());
            }
        }
    }

    @Test
    public void dialogLoaderClosesWithTheScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_webview_loader_list", "dialog").commit();
        for (int row : new int[] {1, 3}) {
            openChapter(row);
            assertTrue(shownDialog() != null);
            // Destroying the screen while its pages are still loading must dismiss the dialog
            // loader as well.
            controller.pause().stop().destroy();
            assertEquals(null, shownDialog());
        }
    }

    @Test
    public void pagesReloadOnSwipeShowTheErrorPageAndFollowOnlyWebLinks() throws Exception {
        // Row 1 contributes three pages and row 3 two, which the size check below confirms as
        // five.
        List<Fragment> pages = new ArrayList<>(pages(openChapter(1)));
        String errorPage = main.getString(R.string.error_page);
        // Opening the asset throws if the file named by error_page is not in the assets, so a
        // missing file stops the test here.
        main.getAssets().open(errorPage).close();
        pages.addAll(pages(openChapter(3)));
        assertEquals(5, pages.size());
        for (Fragment page : pages) {
            WebView web = webView(page);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // SwipeRefreshLayout keeps its refresh listener in the private mListener field;
            // calling that listener directly has the effect of a swipe.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.getView())).onRefresh();
            assertEquals(page.toString(), 1, shadowOf(web).getReloadInvocations());

            // A failed host lookup must make the page load the error page from the assets.
            client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host not found", shadowOf(web).getLastLoadedUrl());
            assertEquals("file:///android_asset/" + errorPage, shadowOf(web).getLastLoadedUrl());

            // A mailto link is taken over without loading anything, so the last URL is still the
            // error page.
            assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@mail.example"));
            assertEquals("file:///android_asset/" + errorPage, shadowOf(web).getLastLoadedUrl());
            // A web link is taken over as well, but the client then loads it in the same WebView.
            assertTrue(client.shouldOverrideUrlLoading(web, "https://topics.example/next.html"));
            assertEquals("https://topics.example/next.html", shadowOf(web).getLastLoadedUrl());
        }
    }
}
