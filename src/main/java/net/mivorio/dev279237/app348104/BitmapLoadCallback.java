package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Sets the loaded bitmap on the view only if the load still belongs to it.
 */
public final class BitmapLoadCallback implements BitmapCallback {
	private final SoftReference viewRef;
	private final String expectedTag;

	public BitmapLoadCallback(PhotoPagerImageView view, String s) {
		viewRef = new SoftReference(view);
		expectedTag = s;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmapdrawable) {
		PhotoPagerImageView view = (PhotoPagerImageView) viewRef.get();
		if (view != null) {
			// Applies only while the view's tag equals expectedTag, ignoring case. The tag is then
			// cleared, so later callbacks for it are ignored.
			Object obj = view.getTag();
			if (obj != null && (obj instanceof String)) {
				String s = (String) obj;
				boolean flag = false;
				if (s != null)
					flag = s.equalsIgnoreCase(expectedTag);
				else
					flag = true;
				if (flag) {
					view.setImageBitmapReset
							(
									bitmapdrawable.getBitmap()
							);
					view.setTag(null);
				}
			}
		}
	}
}
