/*
 * Checks CalendarUtil's month stepping, days in a month, day and week arithmetic, and day
 * differences, including one across a daylight-saving change.
 */
package dev.util;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class CalendarUtilTest {

	/**
	 * Month is zero-based, as with the Calendar constants, and the time is fixed at noon after
	 * clearing all other fields.
	 */
	static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day, 12, 0);
		return cal.getTime();
	}

	@Test
	public void nextAndPreviousMonthKeepTheDayOrClampIt() {
		// January 31 has no counterpart in February 2021, so the day is clamped to the 28th.
		assertTrue(CalendarUtil.isEqual(date(2021, Calendar.FEBRUARY, 28), CalendarUtil.getNextMonth(date(2021, Calendar.JANUARY, 31))));
		assertTrue(CalendarUtil.isEqual(date(2021, Calendar.JANUARY, 15), CalendarUtil.getNextMonth(date(2020, Calendar.DECEMBER, 15))));
		// 2020 is a leap year, so stepping back from March 31 clamps to February 29.
		assertTrue(CalendarUtil.isEqual(date(2020, Calendar.FEBRUARY, 29), CalendarUtil.getPreviousMonth(date(2020, Calendar.MARCH, 31))));
		assertTrue(CalendarUtil.isEqual(date(2020, Calendar.DECEMBER, 10), CalendarUtil.getPreviousMonth(date(2021, Calendar.JANUARY, 10))));
		// Equal day and month in different years do not count as equal.
		assertFalse(CalendarUtil.isEqual(date(2020, Calendar.DECEMBER, 10), date(2021, Calendar.DECEMBER, 10)));
	}

	@Test
	public void daysInMonthAndDayArithmetic() {
		assertEquals(29, CalendarUtil.getDaysInMonth(date(2020, Calendar.FEBRUARY, 10)));
		assertEquals(28, CalendarUtil.getDaysInMonth(date(2021, Calendar.FEBRUARY, 28)));
		assertEquals(30, CalendarUtil.getDaysInMonth(date(2021, Calendar.APRIL, 1)));
		assertEquals(31, CalendarUtil.getDaysInMonth(date(2021, Calendar.DECEMBER, 31)));
		assertTrue(CalendarUtil.isEqual(date(2021, Calendar.MARCH, 1), CalendarUtil.incDay(date(2021, Calendar.FEBRUARY, 28), 1)));
		assertTrue(CalendarUtil.isEqual(date(2020, Calendar.DECEMBER, 29), CalendarUtil.incWeek(date(2021, Calendar.JANUARY, 5), -1)));
		// The later date comes first to give a positive result of 7.
		assertEquals(7, CalendarUtil.getDaysDifference(date(2021, Calendar.JANUARY, 8), date(2021, Calendar.JANUARY, 1)));
	}

	@Test
	public void daysDifferenceAcrossDaylightSaving() {
		// The default zone is saved and restored in finally, so later tests keep their zone.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(2021, Calendar.MARCH, 27);
			Date before = cal.getTime();
			cal.set(2021, Calendar.MARCH, 29); // the clocks went forward on the 28th
			// Midnight on the 27th to midnight on the 29th is only 47 hours in Berlin that week,
			// yet the result is still 2 days.
			assertEquals(2, CalendarUtil.getDaysDifference(cal.getTime(), before));
			// Swapping the arguments flips the sign.
			assertEquals(-2, CalendarUtil.getDaysDifference(before, cal.getTime()));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
