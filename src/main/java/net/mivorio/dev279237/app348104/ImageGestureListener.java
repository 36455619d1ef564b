package net.mivorio.dev279237.app348104;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	ImageGestureListener(ImageViewTouch view) {
		super();
		this.view = view;
	}

	final ImageViewTouch view;

	/**
	 * See if the user double tapped to change zoom setting.
	 */
	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		final float scale    = view.getScale();
		final float target   = view.computeDoubleTapScale(scale, view.getMaxZoom());
        // Clamped to the range 0.9 to max zoom, as pinch zoom is. It is stored in scaleFactor so
        // the next pinch starts from it.
        final float newScale = Math.min(view.getMaxZoom(), Math.max(target, 0.9F));

		view.scaleFactor = newScale;
		view.zoomToAnimated(newScale, e.getX(), e.getY(), 200.0F);
		view.invalidate();
		return super.onDoubleTap(e);
	}

	/**
	 * Treat a confirmed single tap as a click.
	 */
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.performClick()) {
			return true;
		}
		return super.onSingleTapConfirmed(e);
	}

	/**
	 * Perform a long click unless the image has been scaled.
	 */
	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		// The long press is suppressed once any pinch has set scaled.
		if (!view.scaled) {
			view.performLongClick();
			view.handleLongPress();
		}
	}

	/**
	 * Pan the image while it is zoomed.
	 */
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if (null == e1 || null == e2)
			return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;
		if (view.scaleDetector.isInProgress())
			return false;

		// Panning is ignored at a scale of exactly 1.
		if (view.getScale() == 1f) {
			return false;
		}
		// distanceX is the previous position minus the current one, so negating it moves the image
		// with the finger.
		view.scrollBy(-distanceX, -distanceY);
		view.invalidate();

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	/**
	 * Fling the image with a third of the gesture velocity.
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		if (null == e1 || null == e2)
			return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;
		if (view.scaleDetector.isInProgress())
			return false;

		// Velocity is divided by 3 to damp the fling.
		view.flingBy(velocityX / 3, velocityY / 3);
		view.invalidate();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
