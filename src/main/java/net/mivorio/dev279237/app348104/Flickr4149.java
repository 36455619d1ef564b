package net.mivorio.dev279237.app348104;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * Photo grid screen: the photos of the feed at the address in the preferences, pulled down to
 * reload; a tapped photo opens full size and a tap closes it.
 */
public final class Flickr4149 extends MivorioActivity {
	int columnWidth;
	int columnCount;
	ImageAdapter imageAdapter;
	private ImageLoader imageLoader;
	private PullToRefreshBase pullToRefresh;
	private TouchImageView fullImage;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flickr);
		// One request queue and the shared bitmap cache serve both the grid and the full-size
		// photo.
		imageLoader = new ImageLoader(Volley.newRequestQueue(this), BitmapLruCache.getInstance());
		imageAdapter = new ImageAdapter(this, imageLoader);
		fullImage = (TouchImageView) findViewById(R.id.full_image);
		fullImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setVisibility(View.GONE);
			}
		});
		pullToRefresh = (PullToRefreshBase) findViewById(R.id.pull_to_refresh);
		pullToRefresh.setOnRefreshListener(new ViewCallback() {
			@Override
			public void onView(View view) {
				setMediaDirectory();
			}
		});
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The photo opens from its media_link, not from the thumbnail shown in the cell.
				showPhoto(((Bundle) imageAdapter.getItem(position)).getString("media_link"));
			}
		});
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
	}

	// Loads the feed at the configured address into the grid.
	final void setMediaDirectory() {
		// The address is read on every refresh, falling back to flickr_feed_url, so a change in
		// the preferences applies at the next pull.
		String address = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.pref_feed_url), getString(R.string.flickr_feed_url));
		Intent intent = new Intent(this, RssService.class);
		intent.setData(Uri.parse(address));
		intent.putExtra("receiver", new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, final Bundle resultData) {
				// The grid is changed on the main thread, whichever thread sends the result.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A feed that can't be read hands back no entries: the grid keeps its photos.
						if (resultData.containsKey("entries")) {
							imageAdapter.setEntries((ArrayList) resultData.getParcelableArrayList("entries"));
						}
						// Called in both cases, so a load that fails still ends the
						// pull-to-refresh.
						pullToRefresh.onRefreshComplete();
					}
				});
			}
		});
		startService(intent);
	}

	private void showPhoto(String address) {
		imageLoader.get(address, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
				Bitmap bitmap = container.getBitmap();
				// Volley first answers with no bitmap while the image loads; the photo is shown
				// only once a bitmap arrives.
				if (bitmap != null) {
					fullImage.setImageBitmap(bitmap);
					fullImage.setVisibility(View.VISIBLE);
				}
			}

			// A failed load leaves the grid as it is and shows nothing.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
