/*
 * Checks the photo pager: start builds the activity and waits for its bitmaps. The tests swipe
 * pages, read each page's title, caption and cached bitmap, toggle the info panels with a tap,
 * recreate the activity, and add a page whose asset is missing.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends GalleryTestSupport {

	@Before
	public void setUp() throws Exception {
		start();
	}

	@Test
	public void showsEachPhotoWithItsTitleAndCaptionAndSwipesToTheNext() throws Exception {
		assertEquals(3, gallery.adapter.getCount());
		// After the swipe to page 1, fragments for all three positions are cached, so page(2) can
		// be read.
		swipeToNextPage();
		assertEquals(1, gallery.pager.getCurrentItem());
		String[] titles = gallery.getResources().getStringArray(R.array.Gallery36535_photo_titles);
		String[] captions = gallery.getResources().getStringArray(R.array.Gallery36535_photo_captions);
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) page(i).findViewById(R.id.photo_title)).getText().toString());
			assertEquals(captions[i], ((TextView) page(i).findViewById(R.id.photo_caption)).getText().toString());
			String path = "Gallery36535/gallery_348104_279237_36535/photo" + (i + 1) + ".png";
			// assertSame shows the image displays the cache's own bitmap for that asset path.
			assertSame(gallery.bitmapLoader.cache.getBitmap(path), ((BitmapDrawable) image(i).getDrawable()).getBitmap());
		}
	}

	// Robolectric ends a view animation at once; its shadow lists the animations run.
	@Test
	public void singleTapSlidesThePanelsOfLivePagesOutAndIn() throws Exception {
		// A tap at (160, 211) on page 0 hides the panels, and pages 0 and 1 are the live pages at
		// that point.
		tap(160, 211);
		settle(1000);
		assertFalse(gallery.infoVisible);
		for (int i = 0; i < 2; i++) {
			assertEquals(View.GONE, panel(i).getVisibility());
			assertTrue(shadowOf(panel(i)).getAnimations().get(0) instanceof TranslateAnimation);
		}
		swipeToNextPage();
		// Page 2 is created after the tap and comes up hidden with no animation of its own.
		assertEquals(View.GONE, panel(2).getVisibility());
		tap(160, 211);
		settle(1000);
		assertTrue(gallery.infoVisible);
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, panel(i).getVisibility());
			// Pages 0 and 1 ran both a slide out and a slide in, while page 2 ran only the slide
			// in.
			assertEquals(i < 2 ? 2 : 1, shadowOf(panel(i)).getAnimations().size());
		}
	}

	@Test
	public void hiddenPanelStaysHiddenAfterAConfigurationChange() throws Exception {
		tap(160, 211);
		settle(1000);
		// recreate rebuilds the activity, so gallery has to be fetched again and its photos
		// reloaded.
		controller.recreate();
		gallery = controller.get();
		loadPhotos();
		assertFalse(gallery.infoVisible);
		assertEquals(View.GONE, panel(0).getVisibility());
		assertEquals(View.GONE, panel(1).getVisibility());
	}

	@Test
	public void photoWithNoAssetLeavesItsImageEmptyAndOthersStillLoad() throws Exception {
		// A page for an asset path with no file, added to android.R.id.content beside the pager
		// rather than inside it.
		PhotoViewerFragment missing = PhotoViewerFragment.newInstance("Gallery36535/missing.png", "Missing", "", true, 0);
		gallery.getSupportFragmentManager().beginTransaction().add(android.R.id.content, missing).commit();
		gallery.getSupportFragmentManager().executePendingTransactions();
		swipeToNextPage();
		// Its image stays empty, while page 2 of the pager still gets a drawable.
		assertNull(((PhotoPagerImageView) missing.getView().findViewById(R.id.photo_image)).getDrawable());
		assertNotNull(image(2).getDrawable());
	}
}
