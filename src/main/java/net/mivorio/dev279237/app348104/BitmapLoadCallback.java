/*
 * Shows a loaded bitmap in a PhotoPagerImageView only when the view still carries a String tag
 * equal, ignoring case, to the expected tag. The view is held softly, so a pending load does not
 * keep it alive.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class BitmapLoadCallback implements BitmapCallback {
	private final SoftReference viewRef;
	private final String expectedTag;

	public BitmapLoadCallback(PhotoPagerImageView view, String expectedTag) {
		viewRef = new SoftReference(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		PhotoPagerImageView view = (PhotoPagerImageView) viewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			if (tag != null && (tag instanceof String)) {
				String viewTag = (String) tag;
				boolean matches = false;
				if (viewTag != null)
					matches = viewTag.equalsIgnoreCase(expectedTag);
				else
					matches = true;
				if (matches) {
					view.setImageBitmapReset
							(
									drawable.getBitmap()
							);
					// Clearing the tag makes any later callback for this view skip it, because a
					// null tag never matches.
					view.setTag(null);
				}
			}
		}
	}
}
