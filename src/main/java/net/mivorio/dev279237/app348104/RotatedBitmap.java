/*
 * Pairs a bitmap with a rotation in degrees, reduced modulo 360, and caches the width and height
 * of the bitmap's bounding box after that rotation. setBitmap refreshes the sizes; a null bitmap
 * leaves the earlier sizes in place.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    
	Bitmap bitmap;
    int height;
    int width;       
    int rotation;
    int rotatedHeight;
    int rotatedWidth;       

    
    public RotatedBitmap(Bitmap bitmap, int rotation) {
       this.rotation = rotation % 360;        
       setBitmap(bitmap);
    }

    public final int getRotation() {
		return rotation % 360;		
	}

	public final void setBitmap(Bitmap bitmap) {
       this.bitmap = bitmap;
       if (this.bitmap != null) {
          width = this.bitmap.getWidth();
          height = this.bitmap.getHeight();
          updateRotatedSize();
       }
    }

	/**
	 * Rotates the bitmap's rectangle about its centre and measures the bounding box, so a 100x50
	 * bitmap at 90 degrees gives 50x100.
	 */
	final void updateRotatedSize() {
	       
	       final Matrix matrix = new Matrix();
	       matrix.preTranslate(-(width / 2), -(height / 2));
	       matrix.postRotate(rotation);
	       matrix.postTranslate(width / 2, width / 2);
	       final RectF rotatedBound = new RectF(0, 0, width, height);
	       matrix.mapRect(rotatedBound);
	       rotatedWidth = (int) rotatedBound.width();
	       rotatedHeight = (int) rotatedBound.height();
	 }

}
