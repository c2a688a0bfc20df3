package com.jp.comp.calendar;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A bar above or below the month of a CalendarComponent.
 */
public abstract class CalendarDecoration extends JPanel {
	protected CalendarDecoration(LayoutManager layout) {
		super(layout);
	}

	/** Links the bar to the calendar it decorates, null when it is taken off. */
	protected abstract void setCalendar(CalendarComponent calendar);
}
