package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * A gallery page's image; tells the pager through its holder while it is zoomed.
 */
public final class PhotoPagerImageView extends ImageViewTouch {
	PagerImageHolder holder;

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Shows the bitmap unzoomed.
	public final void setImageBitmapReset(Bitmap bitmap) {
		// The scale goes back to 1 before the bitmap is set, so the image starts unzoomed and the
		// holder is told the pager may turn pages again.
		scaleFactor = 1F;
		setImageRotateBitmap(bitmap, 0, true);
		if (holder != null) {
			holder.disableZoom();
		}
	}

	@Override
	final void zoomTo(float scale, float x, float y) {
		super.zoomTo(scale, x, y);
		if (holder != null) {
			// Only a scale above 1 counts as zoomed. At 1 or below, drags go back to the pager.
			if (getScale() > 1F) {
				holder.enableZoom();
			} else {
				holder.disableZoom();
			}
		}
	}
}
