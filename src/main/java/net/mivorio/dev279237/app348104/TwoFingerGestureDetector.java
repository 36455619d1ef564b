package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    // Private fields.
    private MotionEvent prevEvent;
    private float prevDeltaX;
    private float prevDeltaY;
    private float currDeltaX;
    private float currDeltaY;
    private float currSpan;
    private float prevSpan;
    // Package fields.
    Context context;
    GestureListener listener;
    boolean quickScale;
    float edgeSlop;
    // Fields for the stored event.
    MotionEvent currEvent;
    float focusX;
    float focusY;
    long timeDelta;
    float prevAngle;
    // pressureSum = sum of both pointers' pressures in the newest event.
    float pressureSum;
    // pressureDelta = sum of both pointers' pressures in currEvent.
    float pressureDelta;
    float lastFocusX;
    float lastFocusY;
    boolean inProgress;

    // ********************** Methods. **********************
    public TwoFingerGestureDetector(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    static float calcFocusX(MotionEvent ev) {
        // Offset between view and raw coordinates, applied to pointer 1.
        float x = ev.getRawX() - ev.getX();
        return x + ev.getX(1);
    }

    static float calcFocusY(MotionEvent ev) {
        float y = ev.getRawY() - ev.getY();
        return y + ev.getY(1);
    }

    final void reset() {
        if (currEvent != null) {
            // Events are obtained copies, so they are recycled to return them to the pool.
            currEvent.recycle();
            currEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        quickScale = false;
        inProgress = false;
    }

    /**
     * Returns the distance between the two fingers on the {@code MotionEvent} at
     * the current coordinates.
     * <p/>
     * The returned span is never negative.
     * <p/>
     * Calculations are cached between the first call in each event cycle.
     *
     * @return The current span.
     */
    public final float getCurrSpan() {
        // -1 marks the span as not yet computed; updateState resets it for each event.
        if (currSpan == -1) {
            float x = currDeltaX;
            float y = currDeltaY;
            currSpan = (float) Math.sqrt(x * x + y * y);
        }
        return currSpan;
    }

    /**
     * Returns the distance between the two fingers on the {@code MotionEvent} at
     * the previous coordinates.
     * <p/>
     * The returned span is never negative.
     * <p/>
     * Calculations are cached between the first call in each event cycle.
     *
     * @return The previous span.
     */
    public final float getPrevSpan() {
        if (prevSpan == -1) {
            float x = prevDeltaX;
            float y = prevDeltaY;
            prevSpan = (float) Math.sqrt(x * x + y * y);
        }
        return prevSpan;
    }

    final void updateState(MotionEvent ev) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        // Keeps a copy because the framework recycles ev after dispatch.
        prevEvent = MotionEvent.obtain(ev);
        currSpan = -1;
        prevSpan = -1;
        prevAngle = -1;
        // currEvent must already be set with two pointers, or this throws.
        MotionEvent event = currEvent;

        float prevFinger1X = event.getX(0);
        float prevFinger1Y = event.getY(0);
        float prevFinger2X = event.getX(1);
        float prevFinger2Y = event.getY(1);

        float finger1X = ev.getX(0);
        float finger1Y = ev.getY(0);
        float finger2X = ev.getX(1);
        float finger2Y = ev.getY(1);

        float currDeltaX = finger2X - finger1X;
        float currDeltaY = finger2Y - finger1Y;

        prevDeltaX = prevFinger2X - prevFinger1X;
        prevDeltaY = prevFinger2Y - prevFinger1Y;
        this.currDeltaX = currDeltaX;
        this.currDeltaY = currDeltaY;

        // Midpoint between the two pointers.
        focusX = finger1X + (currDeltaX * 0.5f);
        this.focusY = finger1Y + (currDeltaY * 0.5f);
        // Milliseconds between the stored event and the new one.
        timeDelta = ev.getEventTime() - event.getEventTime();

        pressureSum = ev.getPressure(0) + ev.getPressure(1);

        pressureDelta = event.getPressure(0) + event.getPressure(1);
    }
}
