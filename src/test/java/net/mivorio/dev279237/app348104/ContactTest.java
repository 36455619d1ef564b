/*
 * Robolectric tests for Contact15347. Tapping each row starts that row's intent, and a web row
 * with no app to open it shows a message instead. ContactHtmlClickListener falls back to plain
 * text when it is given no link or title.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    Contact15347 contact = Robolectric.setupActivity(Contact15347.class);
    /**
     * The rows are the first child of the content view's first child, and the tests tap them by
     * index.
     */
    ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

    Intent tap(int row) {
        rows.getChildAt(row).performClick();
        // Returns the next activity started through the application, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsStartTheirActions() {
        assertEquals(3, contact.getSupportActionBar().getSelectedNavigationIndex());
        // Indexed by row; the 0 at index 4 is never read, because the e-mail row is checked
        // separately below.
        int[] uris = {R.string.contact_phone, R.string.contact_sms, R.string.contact_map, R.string.contact_phone2, 0, R.string.contact_web};
        for (int row : new int[] {0, 1, 2, 3, 5}) {
            Intent intent = tap(row);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(contact.getString(uris[row]), intent.getDataString());
        }
        Intent mail = tap(4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(contact.getString(R.string.contact_email), mail.getDataString());
        assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));

        Intent chooser = tap(6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(contact.getString(R.string.contact_html_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(contact.getString(R.string.contact_html_link), link.getDataString());
    }

    @Test
    public void webSiteWithNoAppShowsMessage() {
        // With activity checking on, Robolectric won't start an intent that no installed activity
        // resolves, so the web row starts nothing and the screen shows its own message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(5));
        assertEquals(contact.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void htmlWithoutLinkOrTitleSendsPlainText() {
        // With an empty link and title and the contact_html text, the chooser wraps an
        // ACTION_SEND, and the text, here the opening hours, also serves as the chooser's title.
        new ContactHtmlClickListener(contact, "", contact.getString(R.string.contact_html), "").onClick(null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Mon–Fri 9:00–17:00", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Mon–Fri 9:00–17:00", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}
