package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The gallery's pager. While a page's image is zoomed, drags go to the image, which pans, instead
 * of turning the page.
 */
public final class PhotoViewPager extends ViewPager {
	private ImageView zoomedImage;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public final void setImageZoomable(ImageView imageView, boolean zoomable) {
		if (zoomable) {
			// Only one image holds the slot. A later zoomed image replaces an earlier one.
			zoomedImage = imageView;
		} else if (zoomedImage == imageView) {
			zoomedImage = null;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While an image is zoomed, nothing is intercepted and its drags pan it.
		return zoomedImage == null && super.onInterceptTouchEvent(event);
	}
}
