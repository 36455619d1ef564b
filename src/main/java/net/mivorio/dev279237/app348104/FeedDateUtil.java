package net.mivorio.dev279237.app348104;

import java.text.ParseException;
import java.util.Date;

/**
 * Brings the feeds' date forms (RFC 822, ISO 8601) to one stored form, in UTC.
 */
final class FeedDateUtil {
	/**
	 * The fields are fixed-width with the largest first, so stored dates sort as text in time
	 * order.
	 */
	static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Tried in order and the first match wins; yyyy-MM-dd comes last because it would also take
	 * the front of an ISO date-time and drop the time.
	 */
	private static final String[] FEED_FORMATS = {
			"EEE, dd MMM yyyy HH:mm:ss Z",
			"dd MMM yyyy HH:mm:ss Z",
			"EEE, dd MMM yyyy HH:mm Z",
			"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
			"yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd" };

	static String getCurrentDate() {
		return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
	}

	// A date in none of the feed forms is stored as the current date.
	static String formatDate(String value) {
		for (String format : FEED_FORMATS) {
			try {
				// value must not be null.
				Date date = DateFormatCache.getFormat(format, false).parse(value.trim());
				return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
			} catch (ParseException e) {
				// Try the next form.
			}
		}
		return getCurrentDate();
	}
}
