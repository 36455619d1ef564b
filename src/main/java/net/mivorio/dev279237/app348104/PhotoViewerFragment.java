/*
 * Builds one gallery page from the arguments stored by newInstance. onCreateView fills in the
 * title and caption and sets the panel's starting visibility. It ties the image to the activity's
 * pager through a PagerImageHolder and asks the activity's bitmapLoader for the photo. A cached
 * bitmap is shown at once; otherwise a BitmapLoadCallback gets the image view and path. The
 * activity must be a Gallery36535, because onCreateView casts it and reads its pager and
 * bitmapLoader.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery page: the photo, loaded through the gallery's BitmapLoader, and a sliding panel with
 * its title and caption.
 */
public final class PhotoViewerFragment extends Fragment {
	/**
	 * Null until onCreateView runs; showInfo does nothing while it is null.
	 */
	private SlidingPanel panel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean infoVisible, int viewerMode) {
		Bundle args = new Bundle();
		args.putString("path", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("infoVisible", infoVisible);
		args.putInt("viewerMode", viewerMode);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		final Gallery36535 gallery = (Gallery36535) getActivity();
		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
		panel = (SlidingPanel) view.findViewById(R.id.photo_info);
		panel.setVisibility(args.getBoolean("infoVisible") ? View.VISIBLE : View.GONE);

		PhotoPagerImageView imageView = (PhotoPagerImageView) view.findViewById(R.id.photo_image);
		// The holder lets PhotoPagerImageView.zoomTo report to the pager whether the scale is
		// above 1, so that drags on a zoomed image pan it instead of turning the page.
		imageView.holder = new PagerImageHolder(gallery.pager);
		imageView.holder.setImageView(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gallery.toggleInfo();
			}
		});
		String path = args.getString("path");
		// The path is set as the view's tag before loading and cleared again when load returns a
		// cached drawable that is shown straight away.
		imageView.setTag(path);
		BitmapDrawable cached = gallery.bitmapLoader.load(path, new BitmapLoadCallback(imageView, path));
		if (cached != null) {
			imageView.setTag(null);
			imageView.setImageBitmapReset(cached.getBitmap());
		}
		return view;
	}

	// Slides the panel in or out, unless it already shows that way.
	final void showInfo(boolean visible) {
		if (panel != null && visible != (panel.getVisibility() == View.VISIBLE)) {
			if (visible) {
				panel.slideIn();
			} else {
				panel.slideOut();
			}
		}
	}
}
