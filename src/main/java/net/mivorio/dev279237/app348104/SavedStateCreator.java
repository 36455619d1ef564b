/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects from a Parcel and creates typed
 * arrays of them when unparcelling.
 */
package net.mivorio.dev279237.app348104;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {

		return new SlidingPanel.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {

		return new SlidingPanel.SavedState[size];
	}
}
