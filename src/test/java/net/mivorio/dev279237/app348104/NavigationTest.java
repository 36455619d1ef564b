/*
 * Tests screen navigation: picking from the launcher's action-bar list starts other screens, and
 * the options items start preferences, show the about dialog or go home. nextStarted pops the next
 * started activity Robolectric recorded, so each check consumes one start. clickMenu fills a fake
 * menu through the activity's own menu callback before it selects an item.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static Intent nextStarted() {
        // Returns null once every recorded start has been taken.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean clickMenu(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        // onCreatePanelMenu inflates the activity's items into the fake menu so that findItem can
        // locate id.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // Returns whether the activity handled the selection.
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    @Test
    public void launcherListsScreensAndPickingOneStartsIt() {
        Gallery36535 gallery = Robolectric.setupActivity(Gallery36535.class);
        // The list has four screens, the gallery's own entry 0 is selected at launch, and nothing
        // has been started yet.
        assertEquals(4, gallery.getSupportActionBar().getNavigationItemCount());
        assertEquals(0, gallery.getSupportActionBar().getSelectedNavigationIndex());
        assertNull(nextStarted());
        gallery.getSupportActionBar().setSelectedNavigationItem(3);
        // Item 3 starts Contact15347.
        assertEquals(Contact15347.class.getName(), nextStarted().getComponent().getClassName());
        gallery.getSupportActionBar().setSelectedNavigationItem(0);
        // Choosing the gallery's own entry again starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void optionsMenuOpensPreferencesAboutAndHome() {
        Contact15347 contact = Robolectric.setupActivity(Contact15347.class);
        assertTrue(clickMenu(contact, R.id.preferences));
        Intent preferences = nextStarted();
        assertEquals(MivorioPreferencesActivity.class.getName(), preferences.getComponent().getClassName());
        // Builds the preferences screen from the intent the menu produced.
        MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class, preferences).setup().get();
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        // Home on the preferences screen leads to the gallery.
        assertEquals(Gallery36535.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(clickMenu(contact, R.id.about));
        // About shows a dialog rather than starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(shadowOf(contact).clickMenuItem(android.R.id.home));
        assertEquals(Gallery36535.class.getName(), nextStarted().getComponent().getClassName());
        // On the gallery itself home is not handled, and nothing is started.
        assertFalse(shadowOf(Robolectric.setupActivity(Gallery36535.class)).clickMenuItem(android.R.id.home));
        assertNull(nextStarted());
    }
}
