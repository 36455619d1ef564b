package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>Runnable</code> to load <code>Bitmap</code>s.
 */
final class LoaderRunnable implements Runnable {
    final BitmapLoader loader;

    private LoaderRunnable(BitmapLoader loader)
    {
        this.loader = loader;
    }

    /**
     * The byte argument is ignored.
     */
    LoaderRunnable(BitmapLoader loader, byte b)
    {
        this(loader);
    }

    @Override
    public final void run() {
        // Locks on this runnable, and on the pending list only to take a request, so load() can
        // still add requests while the loop runs.
        synchronized (this) {
            while (true) {
                LoadRequest request;
                synchronized (loader.pending) {
                    // Found empty under the lock that load() adds under, so load() starts a new
                    // worker for the next request.
                    if (loader.pending.size() == 0) {
                        loader.working = false;
                        break;
                    }
                    request = (LoadRequest) loader.pending.remove(0);
                }

                // Reloads both when the key is absent and when its soft reference has been
                // cleared.
                if (!loader.cache.containsBitmap(request.path) || loader.cache.getBitmap(request.path) == null) {

                    Context context = null;
                    BitmapDrawable drawable;

                    if (loader.contextRef != null) {
                        context = (Context) loader.contextRef.get();
                    }
                    // A cleared Context drops the request without any callback.
                    if (context != null) {
                        try {
                            InputStream stream = context.getResources().getAssets().open(request.path);
                            try {

                                // Load and decode the Bitmap.
                                Bitmap bmp = SampledBitmapDecoder.decodeSampled(new ForwardSkipInputStream(stream));

                                // A null decode result is neither cached nor reported, so the
                                // caller's callback never fires.
                                if (bmp != null) {

                                    // Store the Bitmap in the cache.
                                    loader.cache.putBitmap(request.path, bmp);

                                    // Send notification to the callback listener.
                                    drawable = new BitmapDrawable(context.getResources(), bmp);
                                    loader.handler.post(new CallbackRunnable(this, request, drawable));
                                }
                            } finally {
                                // Closed even when decoding throws.
                                stream.close();
                            }
                        } catch (IOException ex) {
                            android.util.Log.w(BitmapLoader.TAG, "Cannot load " + request.path, ex);
                        }
                    }
                } else {
                    // Bitmap is already in the cache. Send
                    // notification to the callback listener.
                    loader.handler.post(new CacheHitRunnable(this, request));
                }
            }
        }
    }
}
