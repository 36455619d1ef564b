/*
 * Pans an ImageViewTouchBase by targetX and targetY over a fixed 500 ms with eased steps. When
 * time is up, it scrolls by the view's center offset.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {
	ScrollAnimationRunnable(ImageViewTouchBase view,
			long startTime, float targetX, float targetY) {
		this.view = view;
		duration = 500F;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		absoluteX = 0.0F;
		absoluteY = 0.0F;
	}

	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX;
	final float targetY;
	/**
	 * Holds the eased offset already applied, so each frame pans only the difference and the moves
	 * add up to the target.
	 */
	float absoluteX;
	float absoluteY;

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(duration, now - startTime);
		// The offset comes from EaseOutInterpolator.easeOutCubic for the capped elapsed time.
		float deltaX = EaseOutInterpolator.easeOutCubic(currentMs, targetX,
				duration);
		float deltaY = EaseOutInterpolator.easeOutCubic(currentMs, targetY,
				duration);
		view.panBy(deltaX - absoluteX, deltaY - absoluteY);
		absoluteX = deltaX;
		absoluteY = deltaY;
		if (currentMs < duration)
			view.handler.post(this);
		else {
			// A final correction scrolls the image by any remaining offset from getCenter.
			RectF centered = view.getCenter();
			if (centered.left != 0.0F || centered.top != 0.0F)
				view.scrollBy(centered.left, centered.top);
		}
	}
}
