/*
 * Handles scale gestures for an ImageViewTouch by multiplying the stored scaleFactor by each
 * gesture factor, clamping to between 0.9 and max zoom, and zooming about the focus point.
 */
package net.mivorio.dev279237.app348104;

final class ImageZoomListener implements GestureCallback {

	private ImageZoomListener(ImageViewTouch view) {
		this.view = view;
	}

	ImageZoomListener(ImageViewTouch view, byte ignored) {
		this(view);
	}

	final ImageViewTouch view;

	@Override
	public final boolean onScale(float scaleFactor, float focusPointX,
			float focusPointY) {
		view.scaled = true;

		final float scale = view.scaleFactor * scaleFactor;
		// For example, a stored 2.0 times a factor of 0.3 gives 0.6, which clamps up to 0.9.
		final float newScale = Math.min(view.getMaxZoom(), Math.max(scale, 0.9F));

		view.zoomTo(newScale, focusPointX, focusPointY);
		view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(newScale, 0.9F));
		view.touchState = 1;

		view.invalidate();
		return true;
	}
}
