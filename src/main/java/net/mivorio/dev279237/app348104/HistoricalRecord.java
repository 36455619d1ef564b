package net.mivorio.dev279237.app348104;

import android.content.ComponentName;

/**
 * One choice of an activity, at a time, with a weight.
 */
final class HistoricalRecord {
	final ComponentName activity;
	final long time;
	/**
	 * All fields are final; PersistHistoryTask writes each one as an attribute.
	 */
	final float weight;

	HistoricalRecord(ComponentName activity, long time, float weight) {
		this.activity = activity;
		this.time = time;
		this.weight = weight;
	}
}
