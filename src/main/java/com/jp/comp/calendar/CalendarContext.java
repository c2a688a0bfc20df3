package com.jp.comp.calendar;

import java.util.Date;

/**
 * A calendar that holds a date: the source of calendar events.
 */
public interface CalendarContext {
	Date getDate();
}
