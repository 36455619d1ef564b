package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache that uses an {@code android.support.v4.util.LruCache}
 * to store the {@code Bitmap}s.
 * <p/>
 * The {@code BitmapLruCache} is used as a singleton.
 */
public class BitmapLruCache extends android.support.v4.util.LruCache implements ImageLoader.ImageCache {
    private static volatile BitmapLruCache instance = null;

    private BitmapLruCache() {
        // Quarter of the maximum heap in KiB, e.g. 256 MiB heap gives 262144 / 4 = 65536 KiB.
        this((int) (Runtime.getRuntime().maxMemory() / 1024) / 4);
    }

    private BitmapLruCache(int cacheSize) {
        super(cacheSize);
    }

    public static Bitmap scaleIfNecessary(Bitmap bmp) {
        // Either side at 2048 or more triggers scaling to fit 1024x1024, keeping the aspect ratio.
        if (bmp != null && (bmp.getHeight() >= 2048 || bmp.getWidth() >= 2048)) {
            float ratio = 1024F / Math.max(bmp.getWidth(), bmp.getHeight());
            Bitmap bmpScaled = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * ratio)),
                    Math.max(1, Math.round(bmp.getHeight() * ratio)), true);
            // If scaling yields null, the unscaled bitmap is returned instead.
            if (bmpScaled != null) {
                return bmpScaled;
            }
        }
        return bmp;
    }

    /**
     * Returns the {@code BitmapLruCache} singleton.
     *
     * @return The {@code BitmapLruCache}.
     */
    public static BitmapLruCache getInstance() {
        if (instance == null) {
            // Double-checked locking; the field is volatile, so no half-built cache is seen.
            synchronized (BitmapLruCache.class) {
                if (instance == null) {
                    instance = new BitmapLruCache();
                }
            }
        }
        return instance;
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return (Bitmap) this.get(url);
    }

    @Override
    public final void putBitmap(String key, Bitmap value) {
        Bitmap scaled = scaleIfNecessary(value);
        if (scaled != null) {
            // Null bitmaps are never stored; the second scale has no effect because scaled is
            // already under 2048.
            this.put(key, scaleIfNecessary(scaled));
        }
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Entry size in KiB, matching the KiB cache size; e.g. 4096 row bytes x 1024 rows gives
        // 4096.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
