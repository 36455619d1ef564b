package net.mivorio.dev279237.app348104;

/**
 * Receives the scale events of ImageViewTouch's scale detector.
 */
interface GestureCallback {
	/**
	 * Returning true consumes the step, so the detector's next factor starts again from 1.
	 */
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
