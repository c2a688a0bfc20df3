package com.jp.comp.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Locale;

/**
 * One month of a MultiCalendarPanel: a single-month calendar under a caption bar whose arrows
 * the panel shows only on its outer months. The days of the neighbour months are shown only
 * where the panel asks for them. A day chosen here goes through the controller to the panel,
 * which moves all its months; setDate changes only this month.
 */
public class CalendarTable extends CalendarBase2 {
	protected MultiCalendarPanel view;
	protected CalendarNavigator2 navigator = new CalendarNavigator2();
	protected boolean showPrevMonthDays;
	protected boolean showNextMonthDays;

	public CalendarTable(Locale locale, MultiCalendarPanel view, CalendarDayRenderer renderer, CalendarNavigator controller) {
		super(locale);
		this.view = view;
		setCalendarDayRenderer(renderer);
		setCalendarController(controller);
		navigator.calendar = this;
		addCalendarListener(navigator);
		navigator.updateCaption();
		add(navigator, BorderLayout.NORTH);
	}

	protected CalendarCellRenderer createCellRenderer() {
		return new OffMonthCellRenderer(this, this);
	}

	/** A double-click takes the date for the whole panel. */
	void handleDoubleClick() {
		view.dateSelected(new DateChangeEvent(this, getDate(), getDate()));
	}

	public boolean isShowPrevMonthDays() {
		return showPrevMonthDays;
	}

	public void setShowPrevMonthDays(boolean showPrevMonthDays) {
		this.showPrevMonthDays = showPrevMonthDays;
		repaint();
	}

	public boolean isShowNextMonthDays() {
		return showNextMonthDays;
	}

	public void setShowNextMonthDays(boolean showNextMonthDays) {
		this.showNextMonthDays = showNextMonthDays;
		repaint();
	}

	public void setPreviousNavigationVisible(boolean visible) {
		navigator.previous.setVisible(visible);
	}

	public void setNextNavigationVisible(boolean visible) {
		navigator.next.setVisible(visible);
	}

	/** The caption has no week buttons: weeks change with Shift+Page Up/Down. */
	public void setWeekNavigatorVisible(boolean visible) {
	}

	public void setMonthNavigatorVisible(boolean visible) {
		navigator.previousMonth.setVisible(visible);
		navigator.nextMonth.setVisible(visible);
	}

	public void setYearNavigatorVisible(boolean visible) {
		navigator.previousYear.setVisible(visible);
		navigator.nextYear.setVisible(visible);
	}

	public Color getCaptionForeground() {
		return navigator.caption.getForeground();
	}

	public void setCaptionForeground(Color captionForeground) {
		navigator.caption.setForeground(captionForeground);
	}
}
