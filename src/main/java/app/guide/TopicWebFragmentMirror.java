/*
 * Shows one topic web page inside a pull-to-refresh container, picking the page from the
 * "key_code" fragment argument and keeping followed links in the same WebView. onCreateView reads
 * the default shared preferences once for caching and the indicator mode, starts that indicator,
 * installs TopicPageClientMirror and loads the page. The client stops the indicator when a page
 * finishes and restarts it for each followed http or https link, so swipeRefresh, loadingDialog
 * and loaderMode must be set in onCreateView first. Load errors swap in a local asset page, and
 * the options menu opens an email chooser for a report or a message.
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

public class TopicWebFragmentMirror extends androidx.fragment.app.Fragment {
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * Indicator for "dialog" mode; it is built for every mode, so the client and onDestroyView can
	 * use it whatever loaderMode holds.
	 */
	public ProgressDialog loadingDialog;

	public SharedPreferences prefs;
	public Context context;
	
	public WebView webView;
	public View rootView;
        /**
         * loaderMode is read once per view creation and checked on each followed link; keyCode is
         * the topic code, "0" when absent.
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
			// The cache preference counts as on when never saved; when off, storage and cache keep
			// the WebView's defaults.
			if (prefs.getBoolean("pref_webview_cache",true)) {
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setAppCachePath("/data/data/" + getActivity().getPackageName() + "/cache");
				webView.getSettings().setAppCacheEnabled(true);
				webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			}
			webSettings.setJavaScriptEnabled(true);
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage("Loading...");

			// Defaults to "pull"; any value other than the three named starts no indicator, here
			// or in the client.
			loaderMode = prefs.getString("pref_webview_loader_list", "pull");
			if (loaderMode.equals("pull")) {
				swipeRefresh.setRefreshing(true);
			} else if (loaderMode.equals("dialog")) {
				loadingDialog.show();
			} else if (loaderMode.equals("never")) {
				Log.d("WebView", "No Loader selected");
			}

			setHasOptionsMenu(true);

			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setAllowFileAccess(true);
			// Set before the first loadUrl below, so the first page's finish and error callbacks
			// reach this client.
			webView.setWebViewClient(new TopicPageClientMirror());	
			
			// A missing code becomes "0", which matches no branch below, so no page is requested.
			keyCode = getArguments().getString("key_code", "0");
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			webSettings.setDisplayZoomControls(false);

			// Load the topic page that belongs to the code passed in the arguments
			if (keyCode.equals("1.3")) {
				webView.loadUrl("https://topics.example/energy2.html");
			}

			// The codes are distinct strings, so at most one of these separate ifs loads a page; a
			// code such as "1.1" has no branch here and loads nothing.
			if (keyCode.equals("2.1")) {
				webView.loadUrl("https://topics.example/classification2.html");
			}

			if (keyCode.equals("2.2")) {
				webView.loadUrl("https://topics.example/reaction2.html");
			}

			if (keyCode.equals("2.3")) {
				webView.loadUrl("https://topics.example/abc2.html");
			}

			if (keyCode.equals("3.5")) {
				webView.loadUrl("https://topics.example/asexual-sexual2.html");
			}

			if (keyCode.equals("3.7")) {
				webView.loadUrl("https://topics.example/pollution2.html");
			}

			if (keyCode.equals("4.1")) {
				webView.loadUrl("https://topics.example/history2.html");
			}

			if (keyCode.equals("4.3")) {
				webView.loadUrl("https://topics.example/universe2.html");
			}
			
        return rootView;
   }
	
	@Override
    	public void onPause() {
			super.onPause();
			// The WebView pauses with the fragment and resumes in onResume, so pages stop running
			// while the fragment is not active.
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
				String separator = "\n ";
				// A newline plus a space starts each detail on an indented line, e.g. "Device
				// Info:\n App Version: 8\n ...".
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
				// The one recipient from the emali string resource is passed as an array, as
				// EXTRA_EMAIL expects.
				emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" (Report)");
				// Four blank lines sit above the device details to leave room for the user's text.
				emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n"+info);
						// The chooser lets the user pick the sending app each time; returning true
						// marks the item handled.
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
	
	public class TopicPageClientMirror extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Both indicators are checked since only the current mode's one is active; when
			// neither is, nothing happens.
			if (loadingDialog.isShowing()) {
    			loadingDialog.dismiss();
			}
			if (swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(false);
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
			// Swaps in the asset page named by the error_page string; its own finish then clears
			// the loader like any other page.
			webView.loadUrl("file:///android_asset/" + getString(R.string.error_page));
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
  			// Returning true stops the WebView's default handling: only http and https links are
  			// loaded here, and others are dropped before the loader starts, since no page would
  			// finish to stop it.
  			if(url.startsWith("http:") || url.startsWith("https:")) {
   				view.loadUrl(url);
			} else {
				return true;
			}
			// Each followed link restarts the indicator for the current mode, and onPageFinished
			// stops it again.
			if (loaderMode.equals("pull")) {
				swipeRefresh.setRefreshing(true);
			} else if (loaderMode.equals("dialog")) {
				// Shown only if hidden, since a link can be followed while an earlier load still
				// shows the dialog.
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
