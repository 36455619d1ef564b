/*
 * Chrome client for a WebView owned by Facebook37729. It answers database quota requests and, when
 * the owner's allowGeolocation flag is set, grants location prompts.
 */
package net.mivorio.dev279237.app348104;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class WebViewChromeClient extends WebChromeClient {
	final Facebook37729 owner;

	private WebViewChromeClient(Facebook37729 owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	WebViewChromeClient(Facebook37729 owner, byte ignored) {
		this(owner);
	}

	/**
	 * For example, an estimated 5 MB grants a quota of 10 MB.
	 */
	@Override
	public final void onExceededDatabaseQuota(String url,
			String databaseIdentifier, long currentQuota,
			long estimatedSize, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// grant twice the estimated database size
		quotaUpdater.updateQuota(2 * estimatedSize);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin,
			final GeolocationPermissions.Callback callback) {
		// When the flag is false the callback is never invoked.
		if (owner.allowGeolocation) {
			// Allow access for this origin without retaining the decision
			callback.invoke(origin, true, false);
		}
	}

}
