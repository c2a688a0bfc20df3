/*
 * Supplies the start of the current day as one shared Date, computed once when the interface is
 * initialised, so it does not move past midnight.
 */
package com.jp.comp.calendar;

import java.util.Calendar;
import java.util.Date;

public interface CalendarConstants {
	/** Today at midnight. */
	Date TODAY = today();

	private static Date today() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
}
