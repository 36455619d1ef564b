/*
 * Drives the photo-feed screen end to end under Robolectric. serveFeed builds an RSS feed of
 * generated PNGs into the inherited files map, and open points the feed_url preference at it,
 * starts the activity and runs the service it starts. await then polls until the grid shows the
 * expected cells. The touch helpers build single- and two-pointer events to tap, drag and pinch.
 * The tests cover grid layout and pull-to-refresh with a failed reload, the full photo's fit, zoom
 * limits and pan clamping, and the error toast over an empty six-column grid in landscape.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlickrTest extends FeedServer {
	/**
	 * Both are set by open, so each test calls open before using them.
	 */
	Flickr4149 flickr;
	GridView grid;

	/**
	 * Encodes a blank RGB image of the given size as PNG bytes, so each decoded bitmap has known
	 * dimensions.
	 */
	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	// Item i's thumbnail is 10i px square; every photo is 200 x 100.
	void serveFeed(int items) throws IOException {
		// The feed starts with FeedTest.MEDIA, gets its items appended and is closed last. For
		// items = 2 it lists t1.png (10 px) and t2.png (20 px), and both items point at the same
		// photo.
		StringBuilder feed = new StringBuilder(FeedTest.MEDIA);
		for (int i = 1; i <= items; i++) {
			files.put("/t" + i + ".png", png(10 * i, 10 * i));
			feed.append("<item><title>" + i + "</title><media:thumbnail url='" + address("/t" + i + ".png")
					+ "'/><media:content url='" + address("/photo.png") + "'/></item>");
		}
		files.put("/photo.png", png(200, 100));
		// Calling serveFeed again overwrites feed.xml and the thumbnails with the new count.
		files.put("/feed.xml", feed.append("</channel></rss>").toString().getBytes());
	}

	void open(String feedPath) throws Exception {
		// commit() writes synchronously, so the value is stored before setupActivity starts the
		// activity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("feed_url", address(feedPath)).commit();
		flickr = Robolectric.setupActivity(Flickr4149.class);
		grid = (GridView) flickr.findViewById(R.id.gridview);
		// Takes the next service start Robolectric recorded and passes it to runService.
		runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	/**
	 * True only when the grid has exactly cells children and every one already has a drawable. A
	 * cell still waiting for its thumbnail makes it false, which keeps await polling.
	 */
	boolean shows(int cells) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
				return false;
			}
		}
		return grid.getChildCount() == cells;
	}

	static void touch(View view, int action, float... xy) {
		// Each (x, y) pair in xy becomes one pointer whose id is its index. Four values give two
		// pointers, and a trailing odd value is ignored.
		PointerProperties[] properties = new PointerProperties[xy.length / 2];
		PointerCoords[] coords = new PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Event time equals down time, so no time passes between the events of a gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void drag(View view, float x, float y, float dx, float dy) {
		// With dx and dy of 0 this is a tap at (x, y), which the photo test uses to pick a cell.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	// Two fingers about the view's centre, their distance going from `from` to `to`.
	static void pinch(View view, float from, float to) {
		// The centre of the view. With from = 200 the fingers start at x - 100 and x + 100.
		float x = view.getWidth() / 2F, y = view.getHeight() / 2F;
		touch(view, MotionEvent.ACTION_DOWN, x - from / 2, y);
		// 1 << 8 puts pointer index 1 into the action's pointer-index bits
		// (ACTION_POINTER_INDEX_SHIFT is 8), so the second finger is the one going down.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, x - from / 2, y, x + from / 2, y);
		// An intermediate move widens the span by 40 before it reaches to.
		touch(view, MotionEvent.ACTION_MOVE, x - from / 2 - 20, y, x + from / 2 + 20, y);
		touch(view, MotionEvent.ACTION_MOVE, x - to / 2, y, x + to / 2, y);
		touch(view, MotionEvent.ACTION_POINTER_UP | 1 << 8, x - to / 2, y, x + to / 2, y);
		// The first finger lifts at its last position after the second one has gone up.
		touch(view, MotionEvent.ACTION_UP, x - to / 2, y);
	}

	@Test
	public void gridShowsThumbnailsAndPullReloads() throws Exception {
		serveFeed(2);
		open("/feed.xml");
		await(() -> shows(2));
		// Portrait gives four columns, each a quarter of the grid's width by integer division.
		assertEquals(4, flickr.columnCount);
		assertEquals(grid.getWidth() / 4, flickr.columnWidth);
		for (int i = 0; i < 2; i++) {
			ImageView cell = (ImageView) grid.getChildAt(i);
			Bitmap thumb = ((BitmapDrawable) cell.getDrawable()).getBitmap();
			// The cells sit side by side in the first row, so cell i starts at i column widths,
			// and each cell is square.
			assertEquals(i * flickr.columnWidth, cell.getLeft());
			assertEquals(flickr.columnWidth, cell.getWidth());
			assertEquals(flickr.columnWidth, cell.getHeight());
			// Item i + 1's thumbnail is 10(i + 1) px, so the widths are 10 and then 20, which
			// shows the bitmap is not rescaled.
			assertEquals(10 * (i + 1), thumb.getWidth());
			// The displayed bitmap is the same object the shared cache holds.
			assertTrue(BitmapLruCache.getInstance().snapshot().containsValue(thumb));
		}

		// A reload that fails ends the refresh and keeps the photos; the next pull reloads.
		files.remove("/feed.xml");
		PullToRefreshBase pull = (PullToRefreshBase) flickr.findViewById(R.id.pull_to_refresh);
		pullAndRelease(pull);
		// The toast signals the failure, and a scroll of 0 means the header has slid back.
		await(() -> ShadowToast.getTextOfLatestToast() != null && pull.getScrollY() == 0);
		assertEquals(0, pull.getScrollY());
		assertTrue(shows(2));
		// Serves three items, so a successful pull must add a third cell.
		serveFeed(3);
		pullAndRelease(pull);
		await(() -> shows(3) && pull.getScrollY() == 0);
		assertEquals(0, pull.getScrollY());
		// A grid top of 0 shows nothing is left offsetting the grid after the refresh.
		assertEquals(0, grid.getTop());
		assertEquals(3, grid.getChildCount());
	}

	// Pulls past the header, checking each state of it, releases and runs the reload it starts.
	static void pullAndRelease(PullToRefreshBase pull) {
		TextView label = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
		// A 20 px pull only reaches the first header state. The later move to y = 300, 200 px
		// below the down, switches the label to release.
		touch(pull, MotionEvent.ACTION_DOWN, 100, 100);
		touch(pull, MotionEvent.ACTION_MOVE, 100, 120);
		assertEquals("Pull to refresh…", label.getText());
		assertEquals(View.VISIBLE, pull.findViewById(R.id.pull_to_refresh_image).getVisibility());
		assertEquals(View.GONE, pull.findViewById(R.id.pull_to_refresh_progress).getVisibility());
		touch(pull, MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals("Release to refresh…", label.getText());
		touch(pull, MotionEvent.ACTION_UP, 100, 300);
		assertEquals("Loading…", label.getText());
		// The release starts another service, which is run here the same way as in open.
		runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void tappedCellOpensPhotoThatPansZoomsAndCloses() throws Exception {
		serveFeed(1);
		open("/feed.xml");
		await(() -> shows(1));
		// A zero-length drag at (20, 20) taps inside the first cell.
		drag(flickr.findViewById(R.id.pull_to_refresh), 20, 20, 0, 0);
		TouchImageView photo = (TouchImageView) flickr.findViewById(R.id.full_image);
		// viewWidth > 0 waits until the view has its size and the fit has been computed.
		await(() -> photo.getVisibility() == View.VISIBLE && photo.viewWidth > 0);
		float[] values = new float[9];
		// getValues fills the 3x3 matrix row by row: index 0 is the x scale, 2 the x translation
		// and 5 the y translation.
		photo.matrix.getValues(values);
		// The 200 x 100 photo is fitted to the view's width, so its scale is viewWidth / 200 and
		// its scaled height is centred vertically.
		assertEquals(photo.viewWidth / 200, values[0], 0.01);
		assertEquals((photo.viewHeight - photo.origHeight) / 2, values[5], 0.5);

		// A pinch whose span grows from 200 to 1500 px stops at maxScale.
		pinch(photo, 200, 1500);
		photo.matrix.getValues(values);
		assertEquals(photo.maxScale, photo.saveScale, 0.01);
		assertEquals(photo.viewWidth / 200 * photo.maxScale, values[0], 0.01);
		// Dragging 1000 px right and down clamps both translations to 0, which puts the image's
		// top-left corner at the view's.
		drag(photo, 100, 100, 1000, 1000);
		photo.matrix.getValues(values);
		assertEquals(0, values[2], 0.5);
		assertEquals(0, values[5], 0.5);
		// Dragging the other way clamps to the far edge, where each translation is the view size
		// minus the scaled image size.
		drag(photo, 100, 100, -1000, -1000);
		photo.matrix.getValues(values);
		assertEquals(photo.viewWidth - photo.origWidth * photo.maxScale, values[2], 0.5);
		assertEquals(photo.viewHeight - photo.origHeight * photo.maxScale, values[5], 0.5);
		// Shrinking the span from 1000 to 200 stops at minScale.
		pinch(photo, 1000, 200);
		assertEquals(photo.minScale, photo.saveScale, 0.01);

		// A 2 x 1 px move counts as a tap and hides the photo.
		drag(photo, 100, 100, 2, 1);
		assertEquals(View.GONE, photo.getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	public void unreadableFeedLeavesLandscapeGridEmptyWithToast() throws Exception {
		// Nothing is registered at /missing.xml, so the load fails.
		open("/missing.xml");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(flickr.getString(R.string.feed_error, address("/missing.xml")), ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid.getCount());
		// Landscape uses six columns even when there are no items.
		assertEquals(6, flickr.columnCount);
	}
}
