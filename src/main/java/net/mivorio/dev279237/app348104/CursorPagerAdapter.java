package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Set;

/**
 * An abstract class that can be used to page through objects represented by
 * entries in a {@code Cursor}.
 * <p/>
 * To use this adapter, do the following:
 * <ol>
 * <li>Extend {@code CursorPagerAdapter}.</li>
 * <li>Implement the {@link #createFragment(android.database.Cursor)} method,
 * which should construct the desired fragment.</li>
 * <li>Construct an instance of your subclass from a {@code FragmentManager}
 * and a {@code Cursor}, and bind it to the {@code ViewPager} as its adapter.</li>
 * </ol>
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected HashMap objectIds;
    protected Cursor cursor;
    protected boolean cursorValid;
    protected Context context;
    protected int idColumnIndex;
    protected SparseIntArray positionMap;

    /**
     * Creates a {@code CursorPagerAdapter}.
     *
     * @param context The current {@code Context}.
     * @param fm The {@code FragmentManager}.
     * @param cursor The {@code Cursor}.
     */
    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        objectIds = new HashMap();
        // A null cursor makes the adapter report zero items.
        boolean cursorWasValid = cursor != null;
        this.cursor = cursor;
        cursorValid = cursorWasValid;
        this.context = context;
        // Throws if a non-null cursor has no "_id" column.
        idColumnIndex = cursorWasValid ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    public abstract Fragment createFragment(Cursor cursor);

    public final Set getEntries() {
        return objectIds.entrySet();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keeps objectIds limited to fragments that are currently instantiated.
        objectIds.remove(object);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the number of data items to page through.
     * <p/>
     * This method will return 0 if the {@code Cursor} has not been initialized.
     *
     * @return The number of data items.
     */
    @Override
    public int getCount() {
        return cursorValid ? cursor.getCount() : 0;
    }

    /**
     * Returns a {@code Fragment} corresponding to the data item at the specified
     * position.
     *
     * @param position The data item position.
     *
     * @return The {@code Fragment}.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        if (cursorValid) {
            // The cursor is left at this position while createFragment reads it.
            cursor.moveToPosition(position);
            fragment = createFragment(cursor);
        } else {
            fragment = null;
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Falls back to the position-based id when the cursor is invalid or cannot move.
        return cursorValid && cursor.moveToPosition(position) ? cursor.getInt(idColumnIndex) : super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int position;
        Integer id = (Integer) objectIds.get(object);
        if (id != null && positionMap != null)
        {
            // Unknown or unmapped items are recreated.
            position = positionMap.get(id.intValue(), POSITION_NONE);
        }
        else
        {
            position = POSITION_NONE;
        }
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position))
        {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // The id is read before the superclass call, which may move the cursor through getItem.
        int id = cursor.getInt(idColumnIndex);
        Object item = super.instantiateItem(container, position);
        objectIds.put(item, id);

        return item;
    }
}
