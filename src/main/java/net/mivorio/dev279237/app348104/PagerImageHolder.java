/*
 * Holds a PhotoViewPager and a weak reference to one ImageView, and switches zoom for that image
 * on or off through the pager.
 */
package net.mivorio.dev279237.app348104;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerImageHolder {
	PhotoViewPager pager = null;
	/**
	 * A weak reference, so this holder never keeps a discarded image view alive.
	 */
	private WeakReference imageViewRef = null;
	
	public PagerImageHolder(PhotoViewPager pager) {
		this.pager = pager;
		// Starting from a reference to null makes both zoom methods do nothing until setImageView
		// receives a view.
		this.setImageView(null);
	}

	private ImageView getImageView() {
		ImageView imageView = null;
		if (imageViewRef != null)
			imageView = (ImageView) imageViewRef.get();
		return imageView;
	}

	public final void enableZoom() {
		ImageView imageView = getImageView();
		if (imageView != null && this.pager != null) {
			this.pager.setImageZoomable(imageView, true);
		}
	}

	public final void setImageView(ImageView imageView) {
		this.imageViewRef = new WeakReference(imageView);
	}

	public final void disableZoom() {
		ImageView imageView = getImageView();
		if (imageView != null && this.pager != null) {
			this.pager.setImageZoomable(imageView, false);
		}
	}

}
