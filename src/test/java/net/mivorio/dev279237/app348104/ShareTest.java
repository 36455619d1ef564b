/*
 * Tests the Share submenu. Its entries come from the activities that answer a text/plain send and
 * are ordered by how often each was chosen, and that history is saved in share_history.xml.
 * IntentActivityModel keeps its models in a static map and does history work on a static executor.
 * The tests reach both by reflection, clearing the map before each test and draining the executor
 * before they read results.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends GalleryTestSupport {
	/**
	 * The intent each fake share target is registered for and the reloaded model is pointed at.
	 */
	static final Intent SHARE = new Intent(Intent.ACTION_SEND).setType("text/plain");

	// Models stay per file name across tests; each test starts with none.
	@Before
	public void forgetModels() throws Exception {
		((Map) staticField("sDataModelByName")).clear();
	}

	static Object staticField(String name) throws Exception {
		Field field = IntentActivityModel.class.getDeclaredField(name);
		field.setAccessible(true);
		// A null receiver reads the static field.
		return field.get(null);
	}

	// Waits for the history reads and writes queued so far.
	static void finishHistoryTasks() throws Exception {
		((ExecutorService) staticField("sExecutor")).submit(() -> { }).get();
	}

	void installShareTarget(String label) {
		ResolveInfo target = new ResolveInfo();
		// The label becomes the menu title, and the package name is checked in share.
		target.nonLocalizedLabel = label;
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example." + label;
		target.activityInfo.name = "com.example." + label + ".Share";
		// Registered for SHARE, so the package manager returns it for text/plain sends.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(SHARE, target);
	}

	// The Share submenu, opened as the window opens it.
	Menu shareMenu() {
		MenuBuilder menu = new MenuBuilder(gallery);
		// Lets the activity inflate its options into the menu.
		gallery.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Performing the Share item fills its submenu from the current targets.
		menu.performIdentifierAction(R.id.share, 0);
		return menu.findItem(R.id.share).getSubMenu();
	}

	static List labels(Menu menu) {
		List labels = new ArrayList();
		for (int i = 0; i < menu.size(); i++) {
			labels.add(menu.getItem(i).getTitle().toString());
		}
		return labels;
	}

	void share(String label) {
		Menu menu = shareMenu();
		// Picks the entry whose title is label, since positions in labels match positions in the
		// submenu.
		menu.performIdentifierAction(menu.getItem(labels(menu).indexOf(label)).getItemId(), 0);
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals("com.example." + label, started.getComponent().getPackageName());
		// Page 1 is showing after the swipe, so the text is its title and caption joined by a
		// newline.
		assertEquals("Meadow\nGrass under a summer sky.", started.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sharesToTheChosenTargetMostChosenFirstAndKeepsTheHistory() throws Exception {
		installShareTarget("Alpha");
		installShareTarget("Beta");
		start();
		// Waits for the history read started with the activity before the menu is read.
		finishHistoryTasks();
		assertEquals(Arrays.asList("Alpha", "Beta"), labels(shareMenu()));
		swipeToNextPage();
		share("Alpha");
		share("Beta");
		share("Beta");
		// Beta chosen twice and Alpha once puts Beta first.
		assertEquals(Arrays.asList("Beta", "Alpha"), labels(shareMenu()));
		finishHistoryTasks();
		assertTrue(new File(gallery.getFilesDir(), "share_history.xml").exists());
		// Clearing the cached models makes the next get build a new model, which must then read
		// the saved file.
		forgetModels();
		IntentActivityModel model = IntentActivityModel.get(gallery, "share_history.xml");
		// Setting the intent loads the targets and the history on the executor, which is why the
		// test waits afterwards.
		model.setIntent(SHARE);
		finishHistoryTasks();
		assertEquals("Beta", model.getActivity(0).nonLocalizedLabel);
		assertEquals("Alpha", model.getActivity(1).nonLocalizedLabel);
	}

	@Test
	public void withNoTargetTheShareMenuIsEmpty() throws Exception {
		start();
		// With no activity registered for SHARE, the submenu has no items.
		assertEquals(0, shareMenu().size());
	}
}
