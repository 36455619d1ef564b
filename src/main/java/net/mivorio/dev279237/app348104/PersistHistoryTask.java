/*
 * Copies the model's history under its lock, then writes it as UTF-8 XML to a private file named
 * by the model, one element per record holding the flattened component name, the time and the
 * weight. A failure while opening or writing is logged under the model's tag rather than thrown,
 * and the stream is closed whether or not writing succeeds.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history to its file in the app's files, as ReadHistoryTask reads it:
 * historical-records holding one historical-record per choice.
 */
final class PersistHistoryTask implements Runnable {
	static final String RECORDS = "historical-records";
	static final String RECORD = "historical-record";
	final IntentActivityModel model;

	PersistHistoryTask(IntentActivityModel model, byte ignored) {
		this.model = model;
	}

	@Override
	public final void run() {
		List records;
		synchronized (model.lock) {
			// Copying under the lock lets the file be written without holding it while other
			// threads change the list.
			records = new ArrayList(model.historicalRecords);
		}
		try {
			// Each run replaces the whole file, since MODE_PRIVATE doesn't append.
			FileOutputStream out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE);
			try {
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(out, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag(null, RECORDS);
				for (Object object : records) {
					HistoricalRecord record = (HistoricalRecord) object;
					serializer.startTag(null, RECORD);
					serializer.attribute(null, "activity", record.activity.flattenToString());
					serializer.attribute(null, "time", String.valueOf(record.time));
					serializer.attribute(null, "weight", String.valueOf(record.weight));
					serializer.endTag(null, RECORD);
				}
				serializer.endTag(null, RECORDS);
				serializer.endDocument();
			} finally {
				out.close();
			}
		} catch (Exception e) {
			android.util.Log.e(IntentActivityModel.TAG, "Error writing history " + model.historyFileName, e);
		}
	}
}
