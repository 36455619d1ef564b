package net.mivorio.dev279237.app348104;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches and parses the feed at the intent's data address, and hands the items back through the
 * intent's "receiver" ResultReceiver under "entries". A feed that can't be read is shown as a toast
 * and hands back a result with no entries.
 */
public final class RssService extends IntentService {

	public RssService() {
		super("RssService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String address = intent.getDataString();
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		try {
			InputStream in = new URL(address).openStream();
			try {
				Bundle result = new Bundle();
				// true asks the parser to fill each item's thumb as well.
				result.putParcelableArrayList("entries", new FeedParser(true).parse(in, address));
				// A success sends code 0 with entries. A failure sends code 1 and an empty bundle.
				receiver.send(0, result);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// This runs on the service's worker thread, so the toast is posted to the main looper.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.feed_error, address)));
			receiver.send(1, new Bundle());
		}
	}
}
