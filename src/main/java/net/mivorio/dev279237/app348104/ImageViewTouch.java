package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view that zooms with a pinch or a double tap, pans with a drag or a fling, and asks for the
 * wallpaper on a long press.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	// The scale that the next pinch multiplies.
	float scaleFactor = 1F;
	// Set by the first pinch; a long press is ignored from then on.
	boolean scaled;
	// 1 after a pinch step.
	int touchState;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		final GestureCallback callback = new ImageZoomListener(this, (byte) 0);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						return callback.onScale(detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
					}
				});
		gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Drags, flings and taps are ignored while a pinch is in progress, so a pinch doesn't also
		// pan.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Always true, so the view receives every event of the gesture.
		return true;
	}

	// Doubles the scale up to the maximum; at the maximum a double tap goes back to 1.
	float computeDoubleTapScale(float scale, float max) {
		// With a maximum of 3: 1 gives 2, 2 gives 3, and 3 gives 1.
		return scale >= max ? 1F : Math.min(max, scale * 2F);
	}

	void zoomToAnimated(float scale, float x, float y, float durationMs) {
		float oldScale = getScale();
		// The rate is the scale change per millisecond: going from 1 to 3 over 300 ms is 2/300 per
		// ms.
		handler.post(new FlingRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
				(scale - oldScale) / durationMs, x, y));
	}

	void flingBy(float dx, float dy) {
		handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	// Asks the gallery to set the shown photo as wallpaper.
	void handleLongPress() {
		// Acts only inside the gallery and only with a bitmap shown; anywhere else a long press
		// does nothing.
		if (getContext() instanceof Gallery36535 && bitmapDisplayed.bitmap != null) {
			((Gallery36535) getContext()).requestWallpaper(bitmapDisplayed.bitmap);
		}
	}
}
