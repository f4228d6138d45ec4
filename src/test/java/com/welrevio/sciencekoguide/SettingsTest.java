/*
 * Robolectric test that goes from the main screen's navigation drawer into settings, changes the
 * loader list preference from "pull" to "dialog", and then opens a chapter page to check that it
 * uses that choice. Robolectric records started activities but does not launch them, so each
 * intent is taken from the main activity and built by hand. The order matters: the drawer must be
 * open before its menu action runs. The chapter page is built only after the preference holds
 * "dialog".
 */
package com.welrevio.sciencekoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.Gravity;
import android.widget.ListView;


import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Runs the drawer's slide to its end; nothing draws frames here. */
    private static void settle(DrawerLayout drawer) {
        // Forty steps of 25 ms give one simulated second, and computeScroll after each step moves
        // the drawer's scroller on.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensSettingsWhoseLoaderChoiceTheChapterPagesUse() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        AppStart.tapNavigation(main.findViewById(R.id.toolbar));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        settle(drawer);
        // Choosing the settings item closes the drawer as well as asking to start the settings
        // activity.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference loader = (ListPreference) settings.findPreference("pref_webview_loader_list");
        assertEquals("pull", loader.getValue());
        ListView list = settings.getListView();
        // The list position counts header views ahead of the preference's order, so order 0 with
        // one header gives position 1.
        int position = loader.getOrder() + list.getHeaderViewsCount();
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 is the list's second entry, whose value the check below expects to be "dialog".
        shadowOf(choices).clickOnItem(1);
        // The choice closes its dialog through a post to the dialog's window, which no frame runs here.
        choices.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dialog", loader.getValue());

        AppStart.tap(main.findViewById(R.id.add_header), 1);
        // Tapping the header asks the main activity to start a chapter page, and its intent is
        // taken and built as settings was.
        Intent chapter = shadowOf(main).getNextStartedActivity();
        FragActivity page = Robolectric.buildActivity(FragActivity.class, chapter).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // With the "dialog" loader, the page shows a ProgressDialog and leaves the swipe container
        // idle.
        assertTrue(shown instanceof ProgressDialog && shown.isShowing());
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipeContainer)).isRefreshing());
    }
}
