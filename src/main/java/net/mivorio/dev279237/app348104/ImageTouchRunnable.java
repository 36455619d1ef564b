/*
 * Defers applying a RotatedBitmap, passing its bitmap, rotation and animate flag to the view's
 * setImageRotateBitmap when run.
 */
package net.mivorio.dev279237.app348104;

final class ImageTouchRunnable implements Runnable {
	ImageTouchRunnable(ImageViewTouchBase view,
                       RotatedBitmap state, boolean animate) {
		this.view = view;
		this.state = state;
		this.animate = animate;
	}

	final ImageViewTouchBase view;
	final RotatedBitmap state;
	final boolean animate;

	@Override
	public final void run() {
		view.setImageRotateBitmap(state.bitmap, state.getRotation(), animate);
	}
}
