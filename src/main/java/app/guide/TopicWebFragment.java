/*
 * Shows one topic web page inside a pull-to-refresh container, picking the page from the
 * "key_code" fragment argument and keeping followed links in the same WebView. onCreateView reads
 * the default shared preferences once to set caching and the loading indicator mode ("pull",
 * "dialog" or "never"), starts that indicator, installs TopicPageClient and then loads the page.
 * The client stops the indicator when a page finishes and starts it again for each followed http
 * or https link, so swipeRefresh, loadingDialog and loaderMode must be set in onCreateView before
 * any callback runs. Load errors swap in a local asset page, and the options menu opens an email
 * chooser.
 */
package app.guide;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrevio.sciencekoguide.R;

public class TopicWebFragment extends androidx.fragment.app.Fragment {
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * Indicator for "dialog" mode; it is created in onCreateView whatever the mode, so the client
	 * callbacks and onDestroyView can call it in every mode.
	 */
	public ProgressDialog loadingDialog;

	public SharedPreferences prefs;
	public Context context;
	
	public WebView webView;
	public View rootView;
        /**
         * loaderMode is read once per view creation and compared again on every followed link;
         * keyCode is the topic code, "0" when the argument is missing.
         */
        public String loaderMode, keyCode;

 	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.activity_2, container, false);
			context = container.getContext();
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			webView = rootView.findViewById(R.id.webView);

			swipeRefresh = rootView.findViewById(R.id.swipeContainer);
			// A pull reloads the current page; the spinner the gesture shows is cleared by
			// onPageFinished in the client.
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						webView.reload();
					}
				});
			
			swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

			WebSettings webSettings = webView.getSettings();
			// The cache preference counts as on when it was never saved; when it is off, storage
			// and cache keep the WebView's own defaults.
			if (prefs.getBoolean("pref_webview_cache",true)) {
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setAppCachePath("/data/data/" + getActivity().getPackageName() + "/cache");
				webView.getSettings().setAppCacheEnabled(true);
				webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			}
			webSettings.setJavaScriptEnabled(true);
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage("Loading...");

			// Defaults to "pull"; a value other than the three named starts no indicator here, and
			// the client skips it the same way.
			loaderMode = prefs.getString("pref_webview_loader_list", "pull");
			if (loaderMode.equals("pull")) {
				swipeRefresh.setRefreshing(true);
			} else if (loaderMode.equals("dialog")) {
				loadingDialog.show();
			} else if (loaderMode.equals("never")) {
				Log.d("WebView", "No Loader selected");
			}

			// setHasOptionsMenu(true) is called before the menu is used so that the two menu methods below take part in the
			// options menu.
			setHasOptionsMenu(true);

			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setAllowFileAccess(true);
			// The client is set before the first loadUrl below, so the first page's finish and
			// error callbacks reach it.
			webView.setWebViewClient(new TopicPageClient());	
			
			// A code missing from the arguments becomes "0", which matches none of the branches
			// below, so no page is requested.
			keyCode = getArguments().getString("key_code", "0");
			// Pinch zoom works while the on-screen zoom buttons stay hidden.
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			webSettings.setDisplayZoomControls(false);

			// Load the topic page that belongs to the code passed in the arguments
			if (keyCode.equals("1.1")) {
				webView.loadUrl("https://topics.example/gravity3.html");
			}

			// Each check is a separate if, but the codes are distinct strings, so at most one page
			// is loaded; codes not listed here, such as "1.3", load nothing in this fragment.
			if (keyCode.equals("1.2")) {
				webView.loadUrl("https://topics.example/pressure3.html");
			}

			if (keyCode.equals("1.4")) {
				webView.loadUrl("https://topics.example/heat3.html");
			}

			if (keyCode.equals("1.5")) {
				webView.loadUrl("https://topics.example/light3.html");
			}

			if (keyCode.equals("1.6")) {
				webView.loadUrl("https://topics.example/electricity3.html");
			}

			if (keyCode.equals("2.4")) {
				webView.loadUrl("https://topics.example/gases3.html");
			}

			if (keyCode.equals("2.5")) {
				webView.loadUrl("https://topics.example/metals3.html");
			}

			if (keyCode.equals("2.6")) {
				webView.loadUrl("https://topics.example/carbon3.html");
			}

			if (keyCode.equals("2.7")) {
				webView.loadUrl("https://topics.example/materials3.html");
			}	

			if (keyCode.equals("3.1")) {
				webView.loadUrl("https://topics.example/invertebrates3.html");
			}

			if (keyCode.equals("3.2")) {
				webView.loadUrl("https://topics.example/nervous3.html");
			}

			if (keyCode.equals("3.3")) {
				webView.loadUrl("https://topics.example/bc3.html");
			}

			if (keyCode.equals("3.4")) {
				webView.loadUrl("https://topics.example/chromosomes3.html");
			}

			if (keyCode.equals("3.6")) {
				webView.loadUrl("https://topics.example/heredity3.html");
			}

			if (keyCode.equals("4.2")) {
				webView.loadUrl("https://topics.example/climate3.html");
			}

			if (keyCode.equals("prop")) {
				webView.loadUrl("https://topics.example/artificial3.html");
			}
			
        return rootView;
   }

	@Override
    	public void onPause() {
			super.onPause();
			// Pauses WebView activity along with the fragment, and onResume resumes it, so pages don't
			// keep running in the background.
			webView.onPause();
   }
	@Override
    	public void onResume() {
			super.onResume();
			webView.onResume();
   }
	@Override
    	public void onDestroyView() {
			super.onDestroyView();
			// A loader dialog still showing when the page goes away is closed with it, so its
			// window does not outlive the screen.
			loadingDialog.dismiss();
   }

	@Override
    	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        	inflater.inflate(R.menu.menu_frag, menu);
    	}

    	@Override
    	public boolean onOptionsItemSelected(MenuItem item) {
			if(item.getItemId() == R.id.report){
				// A newline plus a space puts each detail on its own indented line, e.g. "Device
				// Info:\n App Version: 8\n OS Version: ...".
				String separator = "\n ";
				final StringBuilder info = new StringBuilder("Device Info:")
				.append(separator).append("App Version: ")
				.append(8)
				.append(separator).append("OS Version: ")
				.append(System.getProperty("os.version")).append("(").append(Build.VERSION.INCREMENTAL).append(")")
				.append(separator).append("OS API Level: ")
				.append(Build.VERSION.SDK_INT)
				.append(separator).append("Device: ")
				.append(Build.DEVICE)
				.append(separator).append("Model (and Product): ")
				.append(Build.MODEL).append(" (").append(Build.PRODUCT).append(")")
				;
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				String[] to = { getString(R.string.emali) };
				emailIntent.setType("message/rfc822");
				// The single recipient comes from the emali string resource and goes in as an
				// array, as EXTRA_EMAIL takes a list of addresses.
				emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" (Report)");
				// Four blank lines come before the device details so the user can type above them.
				emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n"+info);
						// A chooser titled "Report Via" lets the user pick the sending app each
						// time; returning true marks the item handled.
						startActivity(Intent.createChooser(emailIntent, "Report Via"));
						return true;
				}
				// Same email as the report, but with a " (Message)" subject and no body.
				if(item.getItemId() == R.id.ask){
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					String[] to = { getString(R.string.emali) };
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" (Message)");
						startActivity(Intent.createChooser(emailIntent, "Send Via"));
						return true;
							}
							// Items that are not this menu's are left to other handlers.
							return false;
	}
	
	public class TopicPageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Both indicators are checked because only the one for the current mode is active;
			// when neither is, the method does nothing.
			if (loadingDialog.isShowing()) {
    			loadingDialog.dismiss();
			}
			if (swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(false);
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
			// Replaces the failed page with the asset page named by the error_page string; that
			// page's own finish then clears the loader like any other page.
			webView.loadUrl("file:///android_asset/" + getString(R.string.error_page));
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
  			// Returning true below means the WebView never handles navigation itself. Only http
  			// and https links are reloaded in place; any other scheme is dropped before the loader
  			// starts, since no page would finish to stop it.
  			if(url.startsWith("http:") || url.startsWith("https:")) {
   				view.loadUrl(url);
			} else {
				return true;
			}
			// The loader is restarted for every followed link, and onPageFinished is what stops
			// it again.
			if (loaderMode.equals("pull")) {
				swipeRefresh.setRefreshing(true);
			} else if (loaderMode.equals("dialog")) {
				// The dialog is shown only if hidden, since a link can be followed while an
				// earlier load is still showing it.
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			} else if (loaderMode.equals("never")) {
				Log.d("WebView", "No Loader selected");
			}
				return true;
			}
	}
	
}
