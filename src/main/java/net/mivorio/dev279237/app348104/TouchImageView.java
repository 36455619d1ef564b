package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its image when measured, then pans with a drag (ImageTouchListener) and
 * zooms with a pinch (ImageScaleListener) between minScale and maxScale.
 */
public final class TouchImageView extends ImageView {
	final ScaleGestureDetector scaleDetector;
	final Matrix matrix = new Matrix();
	final float[] matrixValues = new float[9];
	final PointF last = new PointF();
	final PointF start = new PointF();
	// 0 idle, 1 drag, 2 zoom.
	int mode;
	float saveScale = 1F;
	float minScale = 1F;
	float maxScale = 3F;
	// The largest scroll at the current scale.
	float right;
	float bottom;
	// Space left around the fitted image.
	float redundantXSpace;
	float redundantYSpace;
	float viewWidth;
	float viewHeight;
	// The fitted image's size.
	float origWidth;
	float origHeight;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// MATRIX is needed for setImageMatrix to position the image.
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this, (byte) 0));
		setOnTouchListener(new ImageTouchListener(this));
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These are the spec sizes, taken after the superclass has measured.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		// With no drawable or no intrinsic size, the matrix is left as it was.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// Fit the image to the view, centred, unzoomed.
		float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		saveScale = 1F;
		redundantXSpace = (viewWidth - scale * drawable.getIntrinsicWidth()) / 2F;
		redundantYSpace = (viewHeight - scale * drawable.getIntrinsicHeight()) / 2F;
		matrix.postTranslate(redundantXSpace, redundantYSpace);
		origWidth = viewWidth - 2 * redundantXSpace;
		origHeight = viewHeight - 2 * redundantYSpace;
		// saveScale is 1 here, so right and bottom come to −2 × the spare space: 0 and −300 in
		// that example.
		right = viewWidth * saveScale - viewWidth - (2 * redundantXSpace * saveScale);
		bottom = viewHeight * saveScale - viewHeight - (2 * redundantYSpace * saveScale);
		setImageMatrix(matrix);
	}
}
