/*
 * Parses the history file into HistoricalRecords, one per record start tag, from its activity,
 * time and weight attributes. Under the model's lock, it puts them ahead of the records already
 * held and trims the list, then sorts outside the lock. A missing file counts as no history. Any
 * other error is logged, and whatever records were read before the error are still added.
 */
package net.mivorio.dev279237.app348104;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file, written by PersistHistoryTask, ahead of the records added since.
 */
final class ReadHistoryTask implements Runnable {
	final IntentActivityModel model;

	ReadHistoryTask(IntentActivityModel model, byte ignored) {
		this.model = model;
	}

	@Override
	public final void run() {
		List records = new ArrayList();
		try {
			FileInputStream in = model.context.openFileInput(model.historyFileName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type == XmlPullParser.START_TAG && parser.getName().equals(PersistHistoryTask.RECORD)) {
						records.add(new HistoricalRecord(
								ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
								Long.parseLong(parser.getAttributeValue(null, "time")),
								Float.parseFloat(parser.getAttributeValue(null, "weight"))));
					}
				}
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			// No history yet.
		} catch (Exception e) {
			android.util.Log.e(IntentActivityModel.TAG, "Error reading history " + model.historyFileName, e);
		}
		synchronized (model.lock) {
			// Index 0 keeps the records from the file ahead of any added while the file was being
			// read.
			model.historicalRecords.addAll(0, records);
			model.trimHistory();
		}
		model.sortActivities();
	}
}
