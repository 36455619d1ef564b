/*
 * Sorts ActivityRecords in place: it zeroes each weight, indexes the records by package and class
 * name, adds the weight of every history record that matches, then sorts in ActivityRecord's
 * descending order.
 */
package net.mivorio.dev279237.app348104;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighs each activity with the sum of its historical records' weights, then sorts, highest
 * first; equal weights keep their order.
 */
final class DefaultSorter implements ActivitySorter {
	final IntentActivityModel model;

	DefaultSorter(IntentActivityModel model, byte ignored) {
		this.model = model;
	}

	@Override
	public final void sort(List activities, List historicalRecords) {
		Map byName = new HashMap();
		for (Object object : activities) {
			ActivityRecord activity = (ActivityRecord) object;
			// Weights are rebuilt from zero on each call, so repeated sorts don't pile up.
			activity.weight = 0F;
			byName.put(new ComponentName(activity.resolveInfo.activityInfo.packageName,
					activity.resolveInfo.activityInfo.name), activity);
		}
		for (Object object : historicalRecords) {
			HistoricalRecord record = (HistoricalRecord) object;
			ActivityRecord activity = (ActivityRecord) byName.get(record.activity);
			// History for an activity no longer in the list is skipped.
			if (activity != null) {
				activity.weight += record.weight;
			}
		}
		Collections.sort(activities);
	}
}
