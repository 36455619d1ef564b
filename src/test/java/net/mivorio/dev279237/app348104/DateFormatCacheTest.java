/*
 * Checks that DateFormatCache returns the same SimpleDateFormat for a pattern on the same thread
 * and a different one on another thread. It also checks that the format keeps UTC even when
 * created under a GMT+5 default zone.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class DateFormatCacheTest {
    @Test
    public void oneFormatPerPatternAndThreadInUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+5"));
        SimpleDateFormat format = DateFormatCache.getFormat("EEE d MMM HH:mm", false);
        TimeZone.setDefault(zone);
        assertSame(format, DateFormatCache.getFormat("EEE d MMM HH:mm", false));
        assertNotSame(format, DateFormatCache.getFormat("HH:mm", false));
        // Epoch 0 is 00:00 on Thursday 1 January 1970 in UTC; under GMT+5 it would read 05:00.
        assertEquals("Thu 1 Jan 00:00", format.format(new Date(0)));
        assertNotSame(format, CompletableFuture.supplyAsync(() -> DateFormatCache.getFormat("EEE d MMM HH:mm", false)).get());
    }
}
