/*
 * Shows one topic page in a WebView inside a pull-to-refresh layout, picking the page from a code
 * in the fragment arguments and a loader style from the default shared preferences. onCreateView
 * reads the preferences, sets up caching, JavaScript and zoom, starts the chosen loader and only
 * then loads the page. The inner PageClient shares the fragment's loaderMode, loadingDialog and
 * refreshLayout fields: it restarts the loader on each followed link and clears it when a page
 * finishes. The options menu opens an email chooser, either for a report carrying device details
 * or for a plain message.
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

public class AltGuideFragment extends Fragment {


    /**
     * Taken from the parent container in onCreateView and used for the preferences and the loading
     * dialog.
     */
    public Context context;
    public SharedPreferences prefs;
    public WebView webView;
    /**
     * One of "pull", "dialog" or "never", read once in onCreateView with "pull" as the default;
     * PageClient checks it on every followed link, so a changed preference only affects views
     * created later.
     */
    public String loaderMode;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read from the "key_code" argument, or "0" when that key is absent; only the codes matched in
     * onCreateView load a page.
     */
    public String topicCode;
    /**
     * Built on every onCreateView but shown only in "dialog" mode; PageClient and onDestroyView
     * dismiss it.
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
        // A swipe reloads the current page; the layout shows its own spinner for the swipe, and
        // onPageFinished in PageClient turns it off once the reload completes.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                    }
                }
        );
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        WebSettings webSettings = webView.getSettings();
        // Caching stays on unless the preference is set to false: it enables DOM storage and the
        // app cache under the package's cache directory, and LOAD_DEFAULT uses cached data while
        // it is still valid, otherwise the network.
        if (prefs.getBoolean("pref_webview_cache", true)) {
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAppCachePath("/data/data/" + getActivity().getPackageName() + "/cache");
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webSettings.setJavaScriptEnabled(true);
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading...");
        // The loader starts before any page is requested; a stored value other than the three
        // named modes shows nothing and logs nothing.
        loaderMode = prefs.getString("pref_webview_loader_list", "pull");
        if (loaderMode.equals("pull")) {
            refreshLayout.setRefreshing(true);
        } else if (loaderMode.equals("dialog")) {
            loadingDialog.show();
        } else if (loaderMode.equals("never")) {
            Log.d("WebView", "No Loader selected");
        }
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        webView.getSettings().setAllowFileAccess(true);
        // The client is installed before the first loadUrl below, so the first page's finish and
        // errors already go through PageClient.
        webView.setWebViewClient(new PageClient());
        topicCode = getArguments().getString("key_code", "0");

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webView.setSoundEffectsEnabled(true);


        // Each code is compared on its own, and the codes are distinct, so at most one page loads.
        // A code with no match, such as the default "0", loads nothing; no onPageFinished arrives,
        // so the loader started above stays on.
        if (topicCode.equals("1.1")) {
            webView.loadUrl("https://topics.example/gravity2.html");
        }
        if (topicCode.equals("1.2")) {
            webView.loadUrl("https://topics.example/pressure2.html");
        }
        if (topicCode.equals("1.4")) {
            webView.loadUrl("https://topics.example/heat2.html");
        }
        if (topicCode.equals("1.5")) {
            webView.loadUrl("https://topics.example/light2.html");
        }
        if (topicCode.equals("1.6")) {
            webView.loadUrl("https://topics.example/electricity2.html");
        }
        if (topicCode.equals("2.4")) {
            webView.loadUrl("https://topics.example/gases2.html");
        }
        if (topicCode.equals("2.5")) {
            webView.loadUrl("https://topics.example/metals2.html");
        }
        if (topicCode.equals("2.6")) {
            webView.loadUrl("https://topics.example/carbon2.html");
        }
        if (topicCode.equals("2.7")) {
            webView.loadUrl("https://topics.example/materials2.html");
        }
        if (topicCode.equals("3.1")) {
            webView.loadUrl("https://topics.example/invertebrates2.html");
        }
        if (topicCode.equals("3.2")) {
            webView.loadUrl("https://topics.example/nervous2.html");
        }
        if (topicCode.equals("3.3")) {
            webView.loadUrl("https://topics.example/bc2.html");
        }

        if (topicCode.equals("3.4")) {
            webView.loadUrl("https://topics.example/chromosomes2.html");
        }
        if (topicCode.equals("3.6")) {
            webView.loadUrl("https://topics.example/heredity2.html");
        }

        if (topicCode.equals("4.2")) {
            webView.loadUrl("https://topics.example/climate2.html");
        }
        if (topicCode.equals("prop")) {
            webView.loadUrl("https://topics.example/artificial2.html");
        }



        return rootView;
    }




    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the fragment stops its own processing while the screen
        // is hidden; onResume below resumes it.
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
            // The version in the report is this fixed string, not a value read from the package.
            String appVersion = "8";
            // The report body becomes, for example, "Device Info:\n App Version: 8\n OS Version:
            // …", built from the os.version system property and the Build constants; the four
            // leading newlines leave room to write above it.
            String reportExtra = "Device Info:\n App Version: " + appVersion
                    + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
                    + "\n OS API Level: " + Build.VERSION.SDK_INT
                    + "\n Device: " + Build.DEVICE
                    + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            String[] s = {getString(R.string.emali)};
            // setType clears the mailto data set just above, so apps are offered by the
            // message/rfc822 type, and the recipient comes from EXTRA_EMAIL as a one-element
            // array.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, s);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Report)");
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + reportExtra);
            // A chooser titled "Report Via" appears every time, even when a default mail app is
            // set.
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
            // Returning false leaves other items to the activity or to other fragments.
            return false;
        }
    }


    /**
     * Non-static inner class: it reads the outer fragment's webView, loadingDialog, refreshLayout
     * and loaderMode, so it depends on onCreateView having set them.
     */
    public class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only http and https links are loaded in this WebView; any other scheme is dropped
            // before the loader starts, since no page would finish to stop it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // The WebView loads the link itself, and the true returned below stops the system
                // from also handling the same URL; a "tel:" link, for example, returns true at
                // once and nothing opens.
                view.loadUrl(url);
            } else {
                return true;
            }

            // Start the loader as soon as the background one is invoked
            if (loaderMode.equals("pull")) {
                refreshLayout.setRefreshing(true);
            } else if (loaderMode.equals("dialog")) {
                // This check keeps a second link, followed while the dialog is up, from calling
                // show again.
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
                // The check runs whatever loaderMode is, so a swipe refresh done in "dialog" or
                // "never" mode also ends here.
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errCode, String description,
                                    String failingUrl) {
            // The failed page is replaced by a bundled asset page named by a string resource; its
            // own onPageFinished then clears the loader. The outer webView is the same view this
            // client is attached to.
            webView.loadUrl("file:///android_asset/" + getString(R.string.error_page));
        }
    }
}
