package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes and down samples bitmaps as needed for a performant
 * viewing experience of large images.
 */
public final class SampledBitmapDecoder {
    /**
     * Texture limits. Zero or negative means unknown, and 1024 is used instead.
     */
    static int maxTextureWidth;
    static int maxTextureHeight;

    /**
     * Compute the sample size as a power of 2 so that the sampled image
     * fits within the max allowed image size (X and Y).
     * Smaller source images will use sample size of 1 and will be loaded
     * at their original scale.
     *
     * @param options BitmapFactory.Options for the loaded resource
     * @param maxWidth Restrict size of resulting bitmap to preset amount
     * @param maxHeight Restrict size of resulting bitmap to preset amount
     * @return bitmap sample size
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // Fall back to 1024 when the texture size is unknown
        int textureWidth  = (maxTextureWidth > 0) ? maxTextureWidth : 1024;
        int textureHeight = (maxTextureHeight > 0) ? maxTextureHeight : 1024;

        // Never exceed the maximum texture size
        if (maxWidth > textureWidth) {
            maxWidth = textureWidth;
        }

        if (maxHeight > textureHeight) {
            maxHeight = textureHeight;
        }

        // For a 3000 x 2000 image with 1024 limits, dividing by 2 gives 1500, still too wide.
        // Dividing by 4 gives 750 x 500, so the sample size is 4.
        if (height > maxHeight || width > maxWidth) {
            // Calculate the smallest inSampleSize value that is a power of 2 and keeps both
            // height and width within the allowed height and width.
            while ((height / sampleSize) > maxHeight || (width / sampleSize) > maxWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Decode a bitmap from the given stream
     *
     * @param imageStream stream object to decode
     * @return decoded and possibly sampled bitmap
     */
    public static Bitmap decodeSampled(InputStream imageStream) {
        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // This pass only fills outWidth and outHeight, but it consumes stream bytes, so the stream
        // must be rewound before the real decode.
        BitmapFactory.decodeStream(imageStream, null, options);

        // The 1024 x 1024 cap is lowered further when the texture size is smaller.
        options.inSampleSize = calculateSampleSize(options, 1024, 1024);

        // Decode bit-map with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // Needs a stream that supports reset. If reset fails, a warning is logged and the
            // second decode continues from the current position.
            imageStream.reset();
        }
        catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        return BitmapFactory.decodeStream(imageStream, null, options);
    }
}
