/*
 * Gives each thread its own SimpleDateFormat per pattern, held in a per-thread map behind a soft
 * reference. The map is rebuilt after the collector clears it.
 */
package net.mivorio.dev279237.app348104;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Per-thread cache of {@code java.text.SimpleDateFormat} instances, keyed by pattern.
 */
final class DateFormatCache {
    private static final ThreadLocal threadCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String format, boolean isLocal) {
        // The thread-local always supplies a SoftReference, but the map inside may have been
        // collected, so null means start a fresh map.
        Map innerCache = (Map) ((SoftReference) threadCache.get()).get();
        if (innerCache == null) {
            innerCache = new HashMap();
            threadCache.set(new SoftReference(innerCache));
        }
        // The key is the pattern alone, so the first call's isLocal decides the locale used for
        // that pattern on this thread.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) innerCache.get(format);
        if (simpleDateFormat == null) {
            if (isLocal) {
                simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            }
            // Every formatter works in UTC, whichever locale it was built with.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            innerCache.put(format, simpleDateFormat);
        }
        return simpleDateFormat;
    }
}
