/*
 * Checks how DateUtils turns date text from one pattern into another and what it gives back on
 * failure: null from parseDate for an unreadable or null date, an empty string from formatDate,
 * and 0 from parseToMillis.
 */
package com.torbetia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void reformatsAServerDateAndReadsTheYearAsACalendarYear() {
        assertEquals("04 May 2020", DateUtils.formatDate("YYYY-MM-dd", "2020-05-04", "dd MMM yyyy"));
        // Both patterns hold two spaces to match "May  4", and "mma" reads "10:00AM" with no
        // space, while the output pattern "hh:mm a" writes one.
        assertEquals("04/05/2020 10:00 AM",
                DateUtils.formatDate("MMM dd yyyy  hh:mma", "May  4 2020 10:00AM", "dd/MM/yyyy hh:mm a"));
    }

    @Test
    public void badOrMissingDatesGiveNothingInsteadOfFailing() {
        assertNull(DateUtils.parseDate("dd/MM/yyyy", "not a date"));
        assertNull(DateUtils.parseDate("dd/MM/yyyy", null));
        // "31-02" does not fit "dd/MM/yyyy", so formatDate returns an empty string instead of
        // throwing.
        assertEquals("", DateUtils.formatDate("dd/MM/yyyy", "31-02", "dd MMM"));
        assertEquals("", DateUtils.formatDate("dd/MM/yyyy", (java.util.Date) null));
        assertEquals(0L, DateUtils.parseToMillis("dd/MM/yyyy", "tomorrow"));
    }
}
