/*
 * Backs a grid of NetworkImageViews: entries is a list of Bundles, each holding its cell's image
 * address under thumb, and setEntries swaps the whole list and redraws. Cell size comes from
 * setItemSize and is applied only when a cell is first made.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * The photo grid's cells: one square thumbnail per feed entry, loaded through the ImageLoader.
 */
final class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final ImageLoader imageLoader;
	/**
	 * Starts empty, so getCount is 0 before any feed arrives.
	 */
	private ArrayList entries = new ArrayList();
	private int itemWidth;
	private int itemHeight;

	ImageAdapter(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * Takes effect for cells made after the call; recycled cells keep their old size.
	 */
	final void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

	// Entries are the feed items RssService hands back.
	final void setEntries(ArrayList entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NetworkImageView view = (NetworkImageView) convertView;
		if (view == null) {
			view = new NetworkImageView(context);
			view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			view.setScaleType(NetworkImageView.ScaleType.CENTER_CROP);
		}
		// The address is set on every call, since a recycled view still holds its previous entry's
		// image.
		view.setImageUrl(((Bundle) entries.get(position)).getString("thumb"), imageLoader);
		return view;
	}
}
