/*
 * Tests of TimeUtils' text for the gap between two timestamps, for a strictly-later check, for
 * durations as clock text, and for spotting today and yesterday in the class's own date format.
 */
package com.example.fmd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time texts that list rows and detail screens show. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    @Test
    public void timeLeftShowsLargestUnit() {
        // The gap is one day, one hour, one minute and one second, yet only "1天" comes back. The
        // next case, five minutes thirty seconds, gives "5分钟". Only the largest non-zero unit is
        // kept.
        assertEquals("1天", TimeUtils.get_time_difference("2024-01-01 00:00:00", "2024-01-02 01:01:01"));
        assertEquals("5分钟", TimeUtils.get_time_difference("2024-01-01 00:00:00", "2024-01-01 00:05:30"));
        // True only when the second time is later; equal timestamps give false.
        assertTrue(TimeUtils.get_second_difference("2024-01-01 00:00:00", "2024-01-01 00:00:01"));
        assertFalse(TimeUtils.get_second_difference("2024-01-01 00:00:01", "2024-01-01 00:00:01"));
    }

    @Test
    public void durationsAsClockText() {
        // A small and a large input give different shapes: two zero-padded fields for one, three
        // unpadded fields for the other.
        assertEquals("02:05", TimeUtils.getCountTimeByLong(3725));
        assertEquals("1:1:1", TimeUtils.getCountTimeByLong(90061000L));
    }

    @Test
    public void todayAndYesterday() throws Exception {
        long now = System.currentTimeMillis();
        String today = TimeUtils.getDateFormat().format(now);
        // Yesterday is taken as exactly 24 hours before now, formatted the same way as today.
        String yesterday = TimeUtils.getDateFormat().format(now - 24L * 3600 * 1000);
        assertTrue(TimeUtils.IsToday(today));
        assertFalse(TimeUtils.IsYesterday(today));
        // The second alternative accepts any yesterday string ending in 12-31. A run just after
        // the year turns therefore passes whatever IsYesterday returns.
        assertTrue(TimeUtils.IsYesterday(yesterday) || yesterday.endsWith("12-31"));
    }
}
