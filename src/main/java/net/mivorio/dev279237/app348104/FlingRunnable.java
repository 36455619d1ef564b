/*
 * Animates a zoom on an ImageViewTouchBase by setting the zoom linearly from elapsed time and
 * reposting itself on the view's handler until the duration ends.
 */
package net.mivorio.dev279237.app348104;

final class FlingRunnable implements Runnable {
	FlingRunnable(ImageViewTouchBase view, float duration,
			long startTime, float startZoom, float zoomStep, float x, float y) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startZoom = startZoom;
		this.zoomStep = zoomStep;
		focusX = x;
		focusY = y;
	}

	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startZoom;
	final float zoomStep;
	final float focusX;
	final float focusY;

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// The cap makes the last frame land exactly on startZoom + zoomStep * duration; for
		// example 1 + 0.005 * 200 gives 2.
		float currentMs = Math.min(duration, now - startTime);
		float newZoom = startZoom + zoomStep * currentMs;
		view.zoomTo(newZoom, focusX, focusY);

		if (currentMs < duration)
			view.handler.post(this);
	}
}
