package net.mivorio.dev279237.app348104;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * <code>Runnable</code> to send a notification to the callback event listener
 * that the <code>Bitmap</code> is in the cache. The
 * <code>CacheHitRunnable</code> is posted to the loader's <code>Handler</code>.
 */
final class CacheHitRunnable implements Runnable {
    final LoaderRunnable owner;
    final LoadRequest request;

    CacheHitRunnable(LoaderRunnable owner, LoadRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // Reads the cache again at delivery time; if the bitmap was collected in between, no
            // callback is made.
            Bitmap bmp = owner.loader.cache.getBitmap(request.path);
            if (bmp != null) {
                request.callback.onBitmapLoaded(new BitmapDrawable(bmp));
            }
        }
    }
}
