/*
 * Runs the launcher screen under Robolectric as a command-line program: main runs the show test
 * through JUnit and exits with 0 on success and 1 otherwise. show starts the gallery and gives its
 * background loading time. It then prints the screen name, the navigation titles, and the current
 * photo's number, title and caption, and whether its image loaded.
 */
package net.mivorio.dev279237.app348104;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the launcher screen under Robolectric, the app's host here, and prints what it shows.
 * Run with the README's start command; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        Gallery36535 gallery = Robolectric.setupActivity(Gallery36535.class);
        // Sleeps in real time so the bitmap worker can finish, then idling delivers what it
        // posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + gallery.getClass().getSimpleName());
        System.out.print("Navigation:");
        for (int i = 0; i < gallery.getSupportActionBar().getNavigationItemCount(); i++) {
            // Each navigation entry prints as " [title]".
            System.out.print(" [" + ActivityUtils.getActivityTitle(gallery, i) + "]");
        }
        System.out.println();
        View page = ((PhotoViewerFragment) gallery.adapter.getCachedFragment(gallery.pager.getCurrentItem())).getView();
        PhotoPagerImageView image = (PhotoPagerImageView) page.findViewById(R.id.photo_image);
        // Prints a line such as "Photo 1 of 3: title - caption (image shown)". The pager position
        // starts at 0, hence the + 1.
        System.out.println("Photo " + (gallery.pager.getCurrentItem() + 1) + " of " + gallery.adapter.getCount()
                + ": " + ((TextView) page.findViewById(R.id.photo_title)).getText()
                + " - " + ((TextView) page.findViewById(R.id.photo_caption)).getText()
                + (image.getDrawable() != null ? " (image shown)" : " (no image)"));
    }
}
