package com.jp.comp.calendar;

import java.util.Date;
import java.util.EventListener;
import java.util.Locale;

/**
 * Receives date and locale changes of a calendar.
 */
public interface CalendarListener extends EventListener {
	void dateChanged(DateChangeEvent event);

	/** The user picked the date (double-click or OK). */
	void dateSelected(DateChangeEvent event);

	void localeChanged(CalendarContext calendarContext, Locale locale, Date date);
}
