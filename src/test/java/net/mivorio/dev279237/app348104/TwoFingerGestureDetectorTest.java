/*
 * Unit-tests the measures TwoFingerGestureDetector takes from two pointers. twoFingers builds a
 * two-pointer move whose second pointer has twice the first one's pressure. currEvent is seeded as
 * the previous event, and each updateState compares a new event with it.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoFingerGestureDetectorTest {
    static MotionEvent twoFingers(float x1, float y1, float x2, float y2, float pressure) {
        PointerProperties[] properties = {new PointerProperties(), new PointerProperties()};
        PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
        // Pointer 0 keeps the default id 0.
        properties[1].id = 1;
        coords[0].x = x1;
        coords[0].y = y1;
        coords[0].pressure = pressure;
        coords[1].x = x2;
        coords[1].y = y2;
        coords[1].pressure = 2 * pressure;
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void spansFocusAndPressuresOfTwoEvents() {
        TwoFingerGestureDetector detector =
                new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), new DefaultGestureListener());
        // The previous pair is (10, 20) and (40, 60), 30 by 40 apart, so its span is 50.
        detector.currEvent = twoFingers(10, 20, 40, 60, 0.1f);
        // The new pair is 60 by 80 apart, a span of 100, and its midpoint (40, 50) is the focus.
        // Its pressures 0.2 and 0.4 sum to 0.6, which is 0.3 more than the previous 0.1 + 0.2.
        detector.updateState(twoFingers(10, 10, 70, 90, 0.2f));
        assertEquals(50, detector.getPrevSpan(), 0.001f);
        assertEquals(100, detector.getCurrSpan(), 0.001f);
        assertEquals(40, detector.focusX, 0.001f);
        assertEquals(50, detector.focusY, 0.001f);
        assertEquals(0.6f, detector.pressureSum, 0.001f);
        assertEquals(0.3f, detector.pressureDelta, 0.001f);
        detector.updateState(twoFingers(0, 0, 6, 8, 0.2f));
        // Points (0, 0) and (6, 8) are 6 by 8 apart, a span of 10.
        assertEquals(10, detector.getCurrSpan(), 0.001f);
        // On a view at (5, 7) on screen, pointer 1's raw position is its view position plus that.
        MotionEvent inView = twoFingers(10, 20, 40, 60, 0.1f);
        inView.offsetLocation(-5, -7);
        // After the offset, pointer 1 sits at (35, 53) in the view, so (40, 60) is its raw
        // position.
        assertEquals(40, TwoFingerGestureDetector.calcFocusX(inView), 0.001f);
        assertEquals(60, TwoFingerGestureDetector.calcFocusY(inView), 0.001f);
    }
}
