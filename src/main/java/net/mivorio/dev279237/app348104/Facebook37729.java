package net.mivorio.dev279237.app348104;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Facebook page screen: the page in a WebView, with geolocation as the preference allows.
 */
public final class Facebook37729 extends MivorioActivity {
	/**
	 * Stays false until the first onResume reads the preference, which also defaults to false.
	 */
	boolean allowGeolocation;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// The WebView itself allows geolocation; the chrome client is given this activity, whose
		// allowGeolocation holds the preference.
		webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebViewChromeClient(this, (byte) 0));
		setContentView(webView);
		webView.loadUrl(getString(R.string.facebook_url));
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Read on each resume, so a change made in the preferences applies on return.
		allowGeolocation = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(getString(R.string.pref_geolocation), false);
	}
}
