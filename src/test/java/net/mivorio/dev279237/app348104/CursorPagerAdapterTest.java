/*
 * Robolectric tests for CursorPagerAdapter, using an anonymous subclass whose pages are plain
 * fragments carrying the row's name column. Against a two-row cursor they check the counts, item
 * ids and items, the object-to-id map after instantiateItem, and POSITION_NONE for an unknown
 * object. They also check the errors for a null cursor and for a cursor with no _id column.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CursorPagerAdapterTest {
    final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    CursorPagerAdapter adapter(Cursor cursor) {
        return new CursorPagerAdapter(activity, activity.getSupportFragmentManager(), cursor) {
            public Fragment createFragment(Cursor cursor) {
                Fragment fragment = new Fragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", cursor.getString(1));
                fragment.setArguments(arguments);
                return fragment;
            }
        };
    }

    @Test
    public void pagesThroughRows() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        cursor.addRow(new Object[] {7, "a"});
        cursor.addRow(new Object[] {9, "b"});
        CursorPagerAdapter adapter = adapter(cursor);
        ViewPager pager = new ViewPager(activity);
        // A fragment pager adds its pages into the pager by view id, so the pager needs one.
        pager.setId(1);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Runs the work the pager and adapter posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
        assertEquals(2, adapter.getEntries().size());
        // getItemId returns the _id column of row 1, which is 9, not the position.
        assertEquals(9, adapter.getItemId(1));
        assertEquals("a", adapter.getItem(0).getArguments().getString("name"));
        assertEquals(9, adapter.objectIds.get(adapter.instantiateItem(pager, 1)));
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(new Object()));
    }

    @Test
    public void invalidCursors() {
        CursorPagerAdapter adapter = adapter(null);
        assertEquals(0, adapter.getCount());
        // With no cursor, the count is 0 and instantiating a page throws; a cursor without an _id
        // column is refused when the adapter is built.
        assertThrows(IllegalStateException.class, () -> adapter.instantiateItem(new ViewPager(activity), 0));
        assertThrows(IllegalArgumentException.class, () -> adapter(new MatrixCursor(new String[] {"name"})));
    }
}
