/*
 * Shared setup and touch input for the pager tests. start builds and resumes the activity and
 * waits for the BitmapLoader's worker, and touch builds multi-pointer events with explicit times
 * and sends them to the pager. tap, longPress and swipeToNextPage are built from touch, and settle
 * runs the main looper forward. Subclasses may override settle, which longPress and
 * swipeToNextPage call.
 */
package net.mivorio.dev279237.app348104;

import static android.view.MotionEvent.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the gallery and touches its pager. */
abstract class GalleryTestSupport {
	ActivityController<Gallery36535> controller;
	Gallery36535 gallery;

	void start() throws Exception {
		controller = Robolectric.buildActivity(Gallery36535.class).setup();
		gallery = controller.get();
		loadPhotos();
	}

	// Waits for the BitmapLoader's worker, then delivers its callbacks.
	void loadPhotos() throws Exception {
		// Reads the private worker thread by reflection. join waits at most 5 s and does not fail
		// when that time runs out.
		Field worker = BitmapLoader.class.getDeclaredField("workerThread");
		worker.setAccessible(true);
		((Thread) worker.get(gallery.bitmapLoader)).join(5000);
		// Runs the callbacks the worker posted to the main thread.
		ShadowLooper.idleMainLooper();
	}

	void settle(long ms) {
		ShadowLooper.idleMainLooper(ms, MILLISECONDS);
	}

	View page(int position) {
		return gallery.adapter.getCachedFragment(position).getView();
	}

	PhotoPagerImageView image(int position) {
		return (PhotoPagerImageView) page(position).findViewById(R.id.photo_image);
	}

	View panel(int position) {
		return page(position).findViewById(R.id.photo_info);
	}

	// An event offset ms after downTime, with a pointer at each (x, y) pair of xy.
	void touch(long downTime, long offset, int action, float... xy) {
		// Two values in xy make one pointer.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Event time is downTime + offset, so a sequence of calls spans the given number of
		// milliseconds.
		MotionEvent event = obtain(downTime, downTime + offset, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		gallery.pager.dispatchTouchEvent(event);
		// The event is recycled after dispatch, so nothing may keep a reference to it.
		event.recycle();
	}

	void swipeToNextPage() throws Exception {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 5; i++) {
			// x runs 300, 244, 188, 132, 76, 20 over 0 to 100 ms, a 280 px leftward swipe along y
			// = 211.
			touch(down, 20 * i, i == 0 ? ACTION_DOWN : ACTION_MOVE, 300 - 56 * i, 211);
		}
		// The up lands where the last move did, at 100 ms.
		touch(down, 100, ACTION_UP, 20, 211);
		settle(1000);
		// Robolectric draws no frames, so the pager's scroll is stepped here.
		gallery.pager.computeScroll();
		gallery.pager.computeScroll();
		ShadowLooper.idleMainLooper();
		// The new page's bitmaps load after the scroll, so the worker is waited on again.
		loadPhotos();
	}

	void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(down, 0, ACTION_DOWN, x, y);
		// 50 ms pass between down and up.
		touch(down, 50, ACTION_UP, x, y);
	}

	void longPress(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(down, 0, ACTION_DOWN, x, y);
		// Runs the looper for 1000 ms while the finger is down, so callbacks delayed by up to that
		// long run before the up.
		settle(1000);
		touch(down, 1000, ACTION_UP, x, y);
	}
}
