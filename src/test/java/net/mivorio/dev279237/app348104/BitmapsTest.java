/*
 * Robolectric tests for the bitmap helpers. RotatedBitmap swaps width and height for a 90-degree
 * turn. SampledBitmapDecoder brings a 3000 by 2000 PNG down to 750 by 500, a sample size of four.
 * BitmapLruCache is a single instance that keeps a small bitmap at its own size, scales a large
 * one down, and counts size in KiB.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapsTest {
    static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void rotatedSize() {
        RotatedBitmap rotated = new RotatedBitmap(bitmap(200, 100), 90);
        assertEquals(100, rotated.rotatedWidth);
        assertEquals(200, rotated.rotatedHeight);
    }

    @Test
    public void decodesSampledByFour() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap(3000, 2000).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(750, decoded.getWidth());
        assertEquals(500, decoded.getHeight());
    }

    @Test
    public void lruCacheScalesAndSizesInKiB() {
        BitmapLruCache cache = BitmapLruCache.getInstance();
        assertSame(cache, BitmapLruCache.getInstance());
        cache.putBitmap("small", bitmap(2047, 16));
        assertEquals(2047, cache.getBitmap("small").getWidth());
        int size = cache.size();
        cache.putBitmap("large", bitmap(1024, 2048));
        assertEquals(512, cache.getBitmap("large").getWidth());
        assertEquals(1024, cache.getBitmap("large").getHeight());
        // At ARGB_8888, 4 bytes per pixel, the stored 512 by 1024 bitmap is 2,097,152 bytes, which
        // is 2048 KiB.
        assertEquals(2048, cache.size() - size);
    }
}
