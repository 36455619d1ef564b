/*
 * Hands an already built drawable to a request's callback. The loader's worker posts it to the
 * loader's Handler, so the callback runs on that handler's thread rather than on the worker.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;

final class CallbackRunnable implements Runnable {
    final LoaderRunnable owner;
    final LoadRequest request;
    final BitmapDrawable drawable;

    CallbackRunnable(LoaderRunnable owner, LoadRequest request, BitmapDrawable drawable)
    {
        this.owner = owner;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        // Send notification to the callback listener.
        if (request.callback != null) {
            request.callback.onBitmapLoaded(drawable);
        }
    }
}
