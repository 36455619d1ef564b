/*
 * Tests the long-press wallpaper flow. A long press on page 1 sets wallpaperRequested and runs an
 * AsyncTask whose bitmap reaches the RecordingWallpaperManager shadow. The wallpaper-changed
 * broadcast then shows one success toast and clears the flag, a later broadcast shows none, and
 * destroying the activity leaves no receiver for that broadcast.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.RecordingWallpaperManager.class)
public class WallpaperTest extends GalleryTestSupport {

	// Robolectric's own shadow needs a class SDK 35 lacks; this one keeps the bitmap set.
	@Implements(WallpaperManager.class)
	public static class RecordingWallpaperManager {
		/**
		 * Static, so the test can read it without going through the shadow instance.
		 */
		static Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
			bitmap = fullImage;
			// Returns 1 as the wallpaper id.
			return 1;
		}
	}

	void wallpaperChanged() {
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		// Idling delivers the broadcast to the registered receivers.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void longPressSetsThePhotoAndTheChangeShowsTheToastOnce() throws Exception {
		start();
		swipeToNextPage();
		// The long press lands on page 1, whose displayed bitmap is the one expected below.
		longPress(160, 211);
		assertTrue(gallery.wallpaperRequested);
		// Once this has run on AsyncTask's serial executor, the task's result is posted.
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks in order, so done counts down only after the tasks queued
		// before it have run.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		ShadowLooper.idleMainLooper();
		assertSame(image(1).bitmapDisplayed.bitmap, RecordingWallpaperManager.bitmap);
		// The flag stays set until the change broadcast arrives.
		assertTrue(gallery.wallpaperRequested);
		wallpaperChanged();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.wallpaperRequested);
		wallpaperChanged();
		// A second change, with the flag already cleared, adds no toast.
		assertEquals(1, ShadowToast.shownToastCount());
		controller.pause().stop().destroy();
		// After destroy, no receiver is left registered for the wallpaper-changed action.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).isEmpty());
	}
}
