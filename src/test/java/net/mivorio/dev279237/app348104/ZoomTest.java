/*
 * Tests photo zoom. Double taps step the scale through an animation, pinches scale about their
 * focus within a range, and a zoomed drag pans the image and is followed by an easing fling.
 * settle is overridden to move Robolectric's clock in 10 ms steps so that animations advance frame
 * by frame. pinch and doubleTap build their gestures from the inherited touch.
 */
package net.mivorio.dev279237.app348104;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

// Instrumented, the app's System.currentTimeMillis() follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "net.mivorio.dev279237.app348104")
public class ZoomTest extends GalleryTestSupport {
	/**
	 * Puts pointer index 1 into an action's index bits, for the second finger's down and up.
	 */
	static final int POINTER_1 = 1 << ACTION_POINTER_INDEX_SHIFT;
	/**
	 * Page 0's image, taken once start has loaded it.
	 */
	PhotoPagerImageView image;

	@Before
	public void setUp() throws Exception {
		start();
		image = image(0);
	}

	// Steps the clock 10 ms a frame, running what is due: idling would spin on an animation's posts.
	@Override
	void settle(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// For ms = 300 this makes 30 steps, and at most 10 due tasks run per step.
		for (long t = 0; t < ms; t += 10) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			for (int i = 0; i < 10 && !looper.isIdle(); i++) {
				looper.runOneTask();
			}
		}
	}

	void doubleTap(float x, float y) {
		tap(x, y);
		// The second tap's down time is 150 ms after now, so the two taps are 150 ms apart.
		long second = SystemClock.uptimeMillis() + 150;
		touch(second, 0, ACTION_DOWN, x, y);
		touch(second, 50, ACTION_UP, x, y);
	}

	// A vertical pinch about (100, 211) that starts scaling at beginSpan and ends at endSpan.
	void pinch(float beginSpan, float endSpan) {
		long down = SystemClock.uptimeMillis();
		// The second finger goes down at beginSpan - 40, moves to beginSpan and then to endSpan,
		// and lifts there. For pinch(220, 330) the fingers end at y 46 and 376.
		float[] spans = { beginSpan - 40, beginSpan, endSpan, endSpan };
		touch(down, 0, ACTION_DOWN, 100, 211 - spans[0] / 2);
		for (int i = 0; i < 4; i++) {
			// These events fall at 10, 20, 30 and 40 ms, and the first finger stays at the top end
			// of each span.
			touch(down, 10 * i + 10, i == 0 ? ACTION_POINTER_DOWN | POINTER_1 : i == 3 ? ACTION_POINTER_UP | POINTER_1 : ACTION_MOVE,
					100, 211 - spans[i] / 2, 100, 211 + spans[i] / 2);
		}
		// The first finger lifts at 50 ms at the last top position.
		touch(down, 50, ACTION_UP, 100, 211 - endSpan / 2);
	}

	float imageLeft() {
		// Maps a 480 x 320 rectangle through the image matrix, so its left edge reflects both zoom
		// and pan.
		RectF bounds = new RectF(0, 0, 480, 320);
		image.getImageViewMatrix().mapRect(bounds);
		return bounds.left;
	}

	@Test
	public void doubleTapZoomsInAnimatedAndAtTheLargestZoomBackToOne() throws Exception {
		doubleTap(160, 211);
		settle(100);
		// 100 ms into the animation the scale is between 1.2 and 1.8, and by 300 ms it has reached
		// 2.
		assertTrue(image.getScale() > 1.2F && image.getScale() < 1.8F);
		settle(200);
		assertEquals(2F, image.getScale(), 0.001F);
		doubleTap(160, 211);
		settle(300);
		// A second double tap goes to 3, and at 3 another double tap returns to 1.
		assertEquals(3F, image.getScale(), 0.001F);
		doubleTap(160, 211);
		settle(300);
		assertEquals(1F, image.getScale(), 0.001F);
		swipeToNextPage();
		// Back at scale 1, a swipe turns the page again.
		assertEquals(1, gallery.pager.getCurrentItem());
	}

	@Test
	public void pinchZoomsAboutItsFocusWithinTheZoomRangeAndStopsTheLongPress() {
		pinch(220, 330);
		// 330 / 220 = 1.5.
		assertEquals(1.5F, image.getScale(), 0.01F);
		// Scaling by 1.5 about x = 100 moves the left edge to 100 - 150 = -50.
		assertEquals(100 - 100 * image.getScale(), imageLeft(), 0.5F);
		pinch(420, 210);
		// 1.5 × 210 / 420 = 0.75 falls below the range, so the scale stops at 0.9.
		assertEquals(0.9F, image.getScale(), 0.001F);
		pinch(220, 2200);
		// 2200 / 220 would multiply the scale by 10, to 9, so the scale stops at 3.
		assertEquals(3F, image.getScale(), 0.001F);
		longPress(160, 211);
		// After the pinches, a long press leaves wallpaperRequested false.
		assertFalse(gallery.wallpaperRequested);
	}

	@Test
	public void zoomedDragPansWithoutTurningThePageAndAFlingEasesFurther() {
		doubleTap(160, 211);
		// The scale is 2 once the double tap's animation has run.
		settle(300);
		float left = imageLeft();
		long down = SystemClock.uptimeMillis();
		touch(down, 0, ACTION_DOWN, 200, 211);
		touch(down, 50, ACTION_MOVE, 180, 211);
		touch(down, 100, ACTION_MOVE, 160, 211);
		// A 40 px drag to the left moves the zoomed image 40 px left, and the page does not turn.
		assertEquals(left - 40, imageLeft(), 0.5F);
		touch(down, 100, ACTION_UP, 160, 211);
		float dragged = imageLeft();
		// Samples the position 250 ms after release and again at 550 ms, both measured from where
		// the drag left the image.
		settle(250);
		float half = imageLeft() - dragged;
		settle(300);
		float whole = imageLeft() - dragged;
		// Eased out, half the time covers 7/8 of the way.
		assertTrue(whole < 0 && half < 0.8F * whole);
		// The pager is still on page 0.
		assertEquals(0, gallery.pager.getCurrentItem());
		// The platform may hand a fling no start event.
		assertFalse(new ImageGestureListener(image).onFling(null, obtain(down, down + 100, ACTION_UP, 160, 211, 0), -3000, 0));
	}
}
