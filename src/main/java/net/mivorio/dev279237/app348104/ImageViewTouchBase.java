package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that fits its bitmap to the view (base matrix) and applies the user's zoom and pan on
 * top of it (supplementary matrix). Scale 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	final RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
	private final float maxZoom = 3F;
	private Runnable layoutRunnable;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX makes the view draw by the image matrix set below instead of by a scale type.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the bitmap fitted to the view; reset clears the zoom and pan. Without a size yet the
	 * call is posted once the view has been laid out.
	 */
	public void setImageRotateBitmap(Bitmap bitmap, int rotation, boolean reset) {
		if (getWidth() <= 0) {
			// Only the latest call is kept until the view has a width.
			layoutRunnable = new ImageTouchRunnable(this, new RotatedBitmap(bitmap, rotation), reset);
			return;
		}
		layoutRunnable = null;
		setImageBitmap(bitmap);
		bitmapDisplayed.rotation = rotation;
		bitmapDisplayed.setBitmap(bitmap);
		baseMatrix.reset();
		if (bitmap != null) {
			float width = getWidth();
			float height = getHeight();
			// The smaller ratio fits the whole image: a rotated size of 2000 by 1000 in a 1000 by
			// 1000 view gets 0.5.
			float scale = Math.min(width / bitmapDisplayed.rotatedWidth, height / bitmapDisplayed.rotatedHeight);
			// Order matters: centre the bitmap on the origin, rotate about it, scale, then move it
			// to the view's centre.
			baseMatrix.postTranslate(-bitmap.getWidth() / 2F, -bitmap.getHeight() / 2F);
			baseMatrix.postRotate(rotation);
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate(width / 2F, height / 2F);
		}
		if (reset) {
			// Without reset, the user's zoom and pan carry over to the new bitmap.
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// right > left skips layouts that still give no width.
		if (layoutRunnable != null && right > left) {
			handler.post(layoutRunnable);
		}
	}

	final Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// Only X is read; every postScale uses equal factors, so X equals Y.
		return matrixValues[Matrix.MSCALE_X];
	}

	public float getMaxZoom() {
		return maxZoom;
	}

	// Zooms about (x, y), never past the maximum zoom, then re-centres.
	void zoomTo(float scale, float x, float y) {
		if (scale > maxZoom) {
			scale = maxZoom;
		}
		// E.g. at 2 with a target of 3, the matrix is scaled by 1.5 about (x, y).
		float deltaScale = scale / getScale();
		suppMatrix.postScale(deltaScale, deltaScale, x, y);
		setImageMatrix(getImageViewMatrix());
		center();
	}

	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	// Pans, then moves back what would leave an edge inside the view.
	void scrollBy(float dx, float dy) {
		panBy(dx, dy);
		center();
	}

	private void center() {
		RectF offset = getCenter();
		if (offset.left != 0F || offset.top != 0F) {
			panBy(offset.left, offset.top);
		}
	}

	/**
	 * The offset (left, top) that centres an image smaller than the view, or that brings an edge
	 * of a larger image back to the view's edge.
	 */
	RectF getCenter() {
		if (bitmapDisplayed.bitmap == null) {
			// No bitmap gives a zero offset, so center does nothing.
			return new RectF();
		}
		RectF rect = new RectF(0, 0, bitmapDisplayed.bitmap.getWidth(), bitmapDisplayed.bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		return new RectF(centerOffset(rect.left, rect.right, getWidth()),
				centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
	}

	private static float centerOffset(float start, float end, int size) {
		if (end - start < size) {
			// E.g. an image 600 wide starting at 100 in a 1000 view gets an offset of 100, ending
			// at 200 to 800. One 1500 wide starting at 50 gets -50. One from -600 to 900 gets 100.
			return (size - (end - start)) / 2F - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0F;
	}
}
