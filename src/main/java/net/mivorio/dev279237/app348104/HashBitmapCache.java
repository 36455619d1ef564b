package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * {@code BitmapCache} that uses a {@code java.util.HashMap} to store the
 * {@code Bitmap}s. The values are SoftReferences to allow the {@code Bitmap}s
 * to be garbage collected when memory is low.
 */
public final class HashBitmapCache implements BitmapCache {
    private final HashMap map = new HashMap();

    @Override
    public final Bitmap getBitmap(String key) {
        // Throws NullPointerException for an absent key; call containsBitmap first.
        return (Bitmap) ((SoftReference) map.get(key)).get();
    }

    @Override
    public final void putBitmap(String key, Bitmap value) {
        // Replaces any earlier entry for the same key.
        map.put(key, new SoftReference(value));
    }

    @Override
    public final boolean containsBitmap(String key) {
        // True even after the soft reference has been cleared.
        return map.containsKey(key);
    }
}
