/*
 * Supplies PhotoViewerFragment pages built from three parallel string arrays: files, titles and
 * captions. It also keeps a position-to-fragment map of weak references so callers can reach a
 * live page through getCachedFragment.
 */
package net.mivorio.dev279237.app348104;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery36535 gallery;
	/**
	 * Maps an Integer position to a WeakReference of that page's fragment. Entries are cleared but
	 * never removed.
	 */
	private Map fragmentCache;

	public PhotoPagerAdapter(Gallery36535 gallery, FragmentManager fragmentManager) {
		super(fragmentManager);
		fragmentCache = new HashMap();
		this.gallery = gallery;
	}

	public final Fragment getCachedFragment(int position) {
		// Returns null both when the position has no entry and when its fragment has been
		// collected or destroyed.
		WeakReference fragmentRef = (WeakReference)fragmentCache.get(Integer.valueOf(position));
		if (fragmentRef != null)
			return (Fragment)fragmentRef.get();
		else
			return null;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// Clearing after destruction stops getCachedFragment from returning a fragment the pager
		// has dropped.
		WeakReference fragmentRef = (WeakReference)fragmentCache.get(Integer.valueOf(position));
		if (fragmentRef != null)
			fragmentRef.clear();
	}

	@Override
	public final int getCount() {
		// The page count comes from the files array alone.
		return gallery.getResources().getStringArray(
				R.array.Gallery36535_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position) {
		Resources resources = gallery.getResources();
		if (resources != null) {
			String photoFiles[] = resources
					.getStringArray(R.array.Gallery36535_photo_files);
			String photoTitles[] = resources
					.getStringArray(R.array.Gallery36535_photo_titles);
			String photoCaptions[] = resources
					.getStringArray(R.array.Gallery36535_photo_captions);
			// All three arrays are indexed by the same position, so titles or captions shorter
			// than files throw ArrayIndexOutOfBoundsException.
			if (photoFiles != null && photoTitles != null
					&& photoCaptions != null)
				return PhotoViewerFragment.newInstance(
						(new StringBuilder())
								.append("Gallery36535")
								.append("/")
								.append("gallery_348104_279237_36535")
								.append("/")
								.append(photoFiles[position]).toString(),
						photoTitles[position], photoCaptions[position],
						gallery.infoVisible, gallery.viewerMode);
		}
		// Reached only when resources is null or an array is null.
		return null;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object fragment;
		// The superclass may return a fragment restored from saved state without calling getItem,
		// so the cache is refreshed here rather than in getItem.
		fragment = super.instantiateItem(container, position);
		if (fragment != null) {
			WeakReference fragmentRef = (WeakReference)fragmentCache.get(Integer.valueOf(position));
			if (fragmentRef != null)
				fragmentRef.clear();
			// Any page that is not a PhotoViewerFragment would throw ClassCastException here.
			fragmentCache.put(Integer.valueOf(position), new WeakReference((PhotoViewerFragment)fragment));
		}
		return fragment;
	}
}
