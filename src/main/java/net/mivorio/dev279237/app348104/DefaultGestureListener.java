package net.mivorio.dev279237.app348104;

/**
 * {@code GestureListener} whose {@code onGestureEvent()} always returns true.
 */
public class DefaultGestureListener implements GestureListener {
    public DefaultGestureListener() {
    }

    @Override
    public boolean onGestureEvent(TwoFingerGestureDetector detector) {
        return true;
    }
}
