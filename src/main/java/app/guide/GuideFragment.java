/*
 * Loads one topic page into a WebView wrapped in a pull-to-refresh layout; the page comes from a
 * code in the fragment arguments and the loader style from the default shared preferences.
 * onCreateView applies the cache, JavaScript and zoom settings, starts the loader and then loads
 * the matching page. The inner PageClient uses the same loaderMode, loadingDialog and
 * refreshLayout fields to restart the loader on each followed link and to clear it when a page
 * finishes or fails. Swipes go to a FragmentRefreshListener given this fragment, and the options
 * menu sends a device report or a message through an email chooser.
 */
package app.guide;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrevio.sciencekoguide.R;

public class GuideFragment extends Fragment {


    /**
     * Taken from the parent container in onCreateView; the preferences and the loading dialog are
     * built from it.
     */
    public Context context;
    public SharedPreferences prefs;
    public WebView webView;
    /**
     * Holds "pull", "dialog" or "never", read once in onCreateView and defaulting to "pull";
     * PageClient checks it on each followed link, so a new preference value only reaches views
     * created afterwards.
     */
    public String loaderMode;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The "key_code" argument, or "0" when the key is absent; codes not matched in onCreateView
     * load no page.
     */
    public String topicCode;
    /**
     * Created in each onCreateView, shown only in "dialog" mode, and dismissed by PageClient or
     * onDestroyView.
     */
    public ProgressDialog loadingDialog;
    public View rootView;



    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_2, container, false);

        
        context = container.getContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        webView = rootView.findViewById(R.id.webView);
        refreshLayout = rootView.findViewById(R.id.swipeContainer);
        // The listener receives this fragment; whatever it does on a swipe, the spinner the layout
        // shows is turned off by onPageFinished in PageClient.
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        WebSettings webSettings = webView.getSettings();
        if (prefs.getBoolean("pref_webview_cache", true)) {

            //TO CACHE WEBPAGE
            webView.getSettings().setDomStorageEnabled(true);
            // With the preference unset, the default of true applies: the app cache goes under the
            // package's cache directory, and LOAD_DEFAULT serves cached data while it is valid,
            // otherwise the network.
            webView.getSettings().setAppCachePath("/data/data/" + getActivity().getPackageName() + "/cache");
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webSettings.setJavaScriptEnabled(true);
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading...");
        // The loader starts before any page is requested; a stored value outside the three modes
        // shows no loader and logs nothing.
        loaderMode = prefs.getString("pref_webview_loader_list", "pull");
        if (loaderMode.equals("pull")) {
            refreshLayout.setRefreshing(true);
        } else if (loaderMode.equals("dialog")) {
            loadingDialog.show();
        } else if (loaderMode.equals("never")) {
            Log.d("WebView", "No Loader selected");
        }
        // This call is what makes the fragment receive onCreateOptionsMenu.
        setHasOptionsMenu(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        webView.getSettings().setAllowFileAccess(true);
        // Installed before the first loadUrl below, so the first page's finish and errors reach
        // PageClient.
        webView.setWebViewClient(new PageClient());
        topicCode = getArguments().getString("key_code", "0");

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webView.setSoundEffectsEnabled(true);


        // The codes are distinct strings, so at most one of these independent checks loads a page.
        // An unmatched code, such as the default "0", loads nothing, and the loader started above
        // stays on because no page finishes.
        if (topicCode.equals("1.1")) {
            webView.loadUrl("https://topics.example/gravity.html");
        }
        if (topicCode.equals("1.2")) {
            webView.loadUrl("https://topics.example/pressure.html");
        }
        if (topicCode.equals("1.4")) {
            webView.loadUrl("https://topics.example/heat.html");
        }
        if (topicCode.equals("1.5")) {
            webView.loadUrl("https://topics.example/light.html");
        }
        if (topicCode.equals("1.6")) {
            webView.loadUrl("https://topics.example/electricity.html");
        }
        if (topicCode.equals("2.4")) {
            webView.loadUrl("https://topics.example/gases.html");
        }
        if (topicCode.equals("2.5")) {
            webView.loadUrl("https://topics.example/metals.html");
        }
        if (topicCode.equals("2.6")) {
            webView.loadUrl("https://topics.example/carbon.html");
        }
        if (topicCode.equals("2.7")) {
            webView.loadUrl("https://topics.example/materials.html");
        }
        if (topicCode.equals("3.1")) {
            webView.loadUrl("https://topics.example/invertebrates.html");
        }
        if (topicCode.equals("3.2")) {
            webView.loadUrl("https://topics.example/nervous.html");
        }
        if (topicCode.equals("3.3")) {
            webView.loadUrl("https://topics.example/bc.html");
        }

        if (topicCode.equals("3.4")) {
            webView.loadUrl("https://topics.example/chromosomes.html");
        }
        if (topicCode.equals("3.6")) {
            webView.loadUrl("https://topics.example/heredity.html");
        }

        if (topicCode.equals("4.2")) {
            webView.loadUrl("https://topics.example/climate.html");
        }
        if (topicCode.equals("prop")) {
            webView.loadUrl("https://topics.example/artificial.html");
        }



        return rootView;
    }




    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused along with the fragment so its processing stops while hidden;
        // onResume resumes it.
        webView.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A loader dialog still showing when the page goes away is closed with it, so its window
        // does not outlive the screen.
        loadingDialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_frag, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.report) {
            // The report always states this fixed version string rather than one read from the
            // package.
            String appVersion = "8";
            // The body reads, for example, "Device Info:\n App Version: 8\n OS Version: …", from
            // the os.version property and the Build constants, after four blank lines left for the
            // user's own text.
            String reportExtra = "Device Info:\n App Version: " + appVersion
                    + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
                    + "\n OS API Level: " + Build.VERSION.SDK_INT
                    + "\n Device: " + Build.DEVICE
                    + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            String[] s = {getString(R.string.emali)};
            // Calling setType clears the mailto data set above, so apps are matched by
            // message/rfc822 alone; the recipient is passed in EXTRA_EMAIL as a one-element array.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, s);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Report)");
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + reportExtra);
            // The chooser appears on every use, even if a default mail app exists.
            startActivity(Intent.createChooser(intent, "Report Via"));
            return true;
        } else if (item.getItemId() == R.id.ask) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            String[] s = {getString(R.string.emali)};
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, s);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Message)");
            startActivity(Intent.createChooser(intent, "Send Via"));
            // The item was handled, so it is reported as handled, as the report branch does.
            return true;
        } else {
            // Items not handled here are passed on to the activity or to other fragments.
            return false;
        }
    }


    /**
     * Non-static inner class that reads the outer fragment's webView, loadingDialog, refreshLayout
     * and loaderMode, so it works only after onCreateView has filled them.
     */
    public class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only http and https links are loaded in this WebView; any other scheme is dropped
            // before the loader starts, since no page would finish to stop it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // The WebView loads the link itself, and the true returned below keeps the system
                // from handling it too; a "tel:" link, for example, returns true immediately and
                // opens nothing.
                view.loadUrl(url);
            } else {
                return true;
            }

            // Start the loader as soon as the background one is invoked
            if (loaderMode.equals("pull")) {
                refreshLayout.setRefreshing(true);
            } else if (loaderMode.equals("dialog")) {
                // Guarded so that a link followed while the dialog is visible does not call show
                // twice.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else if (loaderMode.equals("never")) {
                Log.d("WebView", "No Loader selected");
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Dismiss loader dialog as soon as the page is loaded
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // When the page is refreshed using the swipe down feature
            if (refreshLayout.isRefreshing()) {
                // This runs in every loaderMode, so a swipe refresh in "dialog" or "never" mode is
                // also stopped here.
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errCode, String description,
                                    String failingUrl) {
            // On a load error, a bundled asset page named by a string resource replaces the failed
            // page, and that page's onPageFinished clears any loader still running. The outer
            // webView is the view this client serves.
            webView.loadUrl("file:///android_asset/" + getString(R.string.error_page));
        }
    }
}
