package net.mivorio.dev279237.app348104;

import java.util.List;

/**
 * Orders the ActivityRecords by the HistoricalRecords.
 */
interface ActivitySorter {
	/**
	 * DefaultSorter reorders activities in place and only reads the historical records.
	 */
	void sort(List activities, List historicalRecords);
}
