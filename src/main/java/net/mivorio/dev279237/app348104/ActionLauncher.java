package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the activities behind the contact rows.
 */
final class ActionLauncher {

	// Views the URI, e.g. tel:, sms: or geo:.
	static void launch(Context context, String uri) {
		// Context.startActivity throws ActivityNotFoundException when no app views the URI.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	// Sends to the URI, e.g. mailto:, with a subject and a text.
	static void launchWithExtras(Context context, String uri, String subject, String text) {
		// SENDTO reaches only apps that handle the URI's scheme, such as mail apps for mailto:.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(intent);
	}

	// Throws ActivityNotFoundException when no app opens the URL.
	static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * The chooser is shown every time, even when a default app is set.
	 */
	static void openUrlWithTitle(Context context, String url, String title) {
		context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
	}

	static void launchWithTitle(Context context, String text, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Plain text lets any app that shares text take it.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}
}
