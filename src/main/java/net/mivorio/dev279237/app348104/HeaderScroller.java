/*
 * Animates a pull-to-refresh header from fromHeight to toHeight over about 190 ms with
 * accelerate-decelerate easing, calling setHeaderScroll on the owner. It reposts itself every 16
 * ms on the handler until it reaches the target or stop is called.
 */
package net.mivorio.dev279237.app348104;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    final PullToRefreshBase owner;
    private final int fromHeight;
    private final int toHeight;
    private final Handler handler;
    private boolean running;
    private int scrollPosition;
    private final Interpolator interpolator;
    /**
     * A start time of -1 marks that no frame has run yet.
     */
    private long startTime;

    public HeaderScroller(PullToRefreshBase owner, Handler handler, int fromHeight, int toHeight) {
        this.owner = owner;
        running = true;
        startTime = -1L;
        scrollPosition = -1;
        this.handler = handler;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The first run only records the start time and moves nothing.
        if (startTime == -1L)
            startTime = System.currentTimeMillis();
        else {
            // Scales elapsed time to 0..1000 over 190 ms, so 95 ms gives 500, an interpolation
            // input of 0.5.
            long time = (System.currentTimeMillis() - startTime) * 1000L / 190;
            time = Math.max(Math.min(time, 1000L), 0L);
            int deltaY = Math.round((fromHeight - toHeight)
                    * interpolator.getInterpolation(time / 1000F));
            scrollPosition = fromHeight - deltaY;
            owner.setHeaderScroll(scrollPosition);
        }
        // At input 1 the interpolation gives 1, so scrollPosition equals toHeight exactly and the
        // loop ends.
        if (running && toHeight != scrollPosition)
            handler.postDelayed(this, 16L);
    }
}
