package net.mivorio.dev279237.app348104;

import android.content.pm.ResolveInfo;

/**
 * An activity that takes the model's intent, with its weight from the history; the highest weight
 * sorts first.
 */
final class ActivityRecord implements Comparable {
	final IntentActivityModel model;
	final ResolveInfo resolveInfo;
	float weight;

	ActivityRecord(IntentActivityModel model, ResolveInfo resolveInfo) {
		this.model = model;
		this.resolveInfo = resolveInfo;
	}

	@Override
	public final int compareTo(Object other) {
		// The arguments are reversed to give a descending order: weights 2 and 0.5 compare as 0.5
		// to 2, so 2 sorts first.
		return Float.compare(((ActivityRecord) other).weight, weight);
	}
}
