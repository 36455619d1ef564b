/*
 * Keyed store for Bitmaps; callers check containsBitmap, then getBitmap, which can still return
 * null.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;

public interface BitmapCache {
    public abstract Bitmap getBitmap(String key);

    public abstract void putBitmap(String key, Bitmap bitmap);

    public abstract boolean containsBitmap(String key);
}
