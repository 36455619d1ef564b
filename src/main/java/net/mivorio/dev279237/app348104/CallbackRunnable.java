package net.mivorio.dev279237.app348104;

import android.graphics.drawable.BitmapDrawable;

/**
 * Delivers an already decoded drawable on the Handler thread.
 */
final class CallbackRunnable implements Runnable {
    final LoaderRunnable owner;
    final LoadRequest request;
    final BitmapDrawable drawable;

    CallbackRunnable(LoaderRunnable owner0, LoadRequest request0, BitmapDrawable drawable0)
    {
        owner = owner0;
        request = request0;
        drawable = drawable0;
    }

    @Override
    public final void run()
    {
        // Send notification to the callback listener.
        if (request.callback != null) {
            // A null callback skips the notification.
            request.callback.onBitmapLoaded(drawable);
        }
    }
}
