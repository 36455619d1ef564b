package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Sizes the grid's square cells once the grid has a width, then unregisters itself so this runs
 * only once.
 */
final class GridLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final Flickr4149 owner;

	GridLayoutListener(Flickr4149 owner) {
		this.owner = owner;
	}

	@Override
	public final void onGlobalLayout() {
		final GridView gridView = (GridView) owner
				.findViewById(R.id.gridview);
		if (gridView != null) {
			// Column spacing of 4dp, rounded to whole pixels
			int columnSpace = (int) (owner.getResources()
					.getDisplayMetrics().density * 4.0F + 0.5F);

			columnSpace *= 2; // column spacing double the value to account
								// for the padding on each column as well

			int totalWidth = gridView.getWidth() - columnSpace;

			if (owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int screenHeight = ((WindowManager) owner
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getHeight() - columnSpace;

				// Estimated column width to shoot for
				owner.columnWidth = Math.min(totalWidth / 4, screenHeight / 4);

				// Determine the number of columns and adjust the width to
				// match screen size
				owner.columnCount = totalWidth / owner.columnWidth;
				// Rounds the column count to the nearest whole number. At 1000 px / 240 px = 4.17
				// the count stays 4, while a ratio of 4.6 becomes 5.
				if (owner.columnCount + .5d < totalWidth / (double) owner.columnWidth)
					++owner.columnCount;
				// Width is recomputed from the full grid width, so the cells absorb the remainder.
				// For example, 1000 / 5 = 200 px.
				owner.columnWidth = (gridView.getWidth() / owner.columnCount);
			} else {
				// Both arguments are equal, so the estimate is a quarter of the usable width and
				// the count comes out as 4.
				owner.columnWidth = Math
						.min(totalWidth / 4, totalWidth / 4);

				// Determine the number of columns and adjust the width to
				// match screen size
				owner.columnCount = totalWidth / owner.columnWidth;
				if (owner.columnCount + .5d < totalWidth / (double) owner.columnWidth)
					++owner.columnCount;
				owner.columnWidth = (gridView.getWidth() / owner.columnCount);
			}

			// The item size is set before the adapter is attached, so the first views use the
			// computed size.
			if (owner.imageAdapter != null)
				owner.imageAdapter.setItemSize(owner.columnWidth, owner.columnWidth);

			gridView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);

			gridView.setNumColumns(owner.columnCount);
			owner.setMediaDirectory();

			if (owner.imageAdapter != null)
				gridView.setAdapter(owner.imageAdapter);
		}
	}

}
