package com.jp.comp.calendar;

import java.awt.Component;
import java.util.Date;
import java.util.EventListener;

/**
 * Called for each shown day after the day renderer prepared its component; may change its look.
 */
public interface CalendarDayRendererListener extends EventListener {
	void onCalendarDayRenderer(CalendarContext calendarContext, Date day, Component rendererComponent);
}
