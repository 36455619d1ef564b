package net.mivorio.dev279237.app348104;

/**
 * {@code GestureListener} is an interface for implementing a class for receiving
 * two-finger gesture event callbacks.
 */
public interface GestureListener {
    /**
     * A callback for events received.
     *
     * @param detector The detector sending the event.
     * @return The result of handling the event.
     */
    public boolean onGestureEvent(TwoFingerGestureDetector detector);
}
