/*
 * Receives a loaded Bitmap, wrapped as a BitmapDrawable, once loading finishes.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
    public abstract void onBitmapLoaded(BitmapDrawable drawable);
}
