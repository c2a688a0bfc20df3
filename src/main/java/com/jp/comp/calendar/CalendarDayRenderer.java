package com.jp.comp.calendar;

import java.awt.Component;

/**
 * Gives the component that paints one day cell of a calendar.
 */
public interface CalendarDayRenderer {
	Component getRendererComponent(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus);
}
