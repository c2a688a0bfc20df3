/*
 * Builds a caption bar of two arrow-button groups around a centred caption label, and keeps the
 * caption in step with the calendar it is linked to. setCalendar moves the listener registration
 * from the old calendar to the new one. After that, date and locale events redraw the caption as
 * the month name and year. The arrow buttons' listeners are given this bar at construction.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Caption bar of a month calendar: month and year between the arrow buttons for the previous
 * and next year and month.
 */
public class CalendarNavigator2 extends CalendarDecoration implements CalendarListener {
	/**
	 * Package-private so that CalendarTable can link itself directly; setCalendar only accepts a
	 * CalendarComponent.
	 */
	CalendarBase2 calendar;

	protected HeaderLabel caption = new HeaderLabel(this);
	protected JPanel previous;
	protected JPanel next;
	protected AutoRepeatButton previousYear;
	protected AutoRepeatButton previousMonth;
	protected AutoRepeatButton nextMonth;
	protected AutoRepeatButton nextYear;

	public CalendarNavigator2() {
		super(new BorderLayout());
		// Both groups come from the same CalendarSizes, which gives them the same preferred size;
		// each group's one-row grid splits it into two equal buttons.
		CalendarSizes sizes = new CalendarSizes();
		previous = sizes.createButtonGroup();
		previous.setLayout(new GridLayout(1, 2));
		previous.add(previousYear = createButton("<<", new PreviousYearListener(this)));
		previous.add(previousMonth = createButton("<", new PreviousMonthListener(this)));
		next = sizes.createButtonGroup();
		next.setLayout(new GridLayout(1, 2));
		next.add(nextMonth = createButton(">", new NextMonthListener(this)));
		next.add(nextYear = createButton(">>", new NextYearListener(this)));
		caption.setHorizontalAlignment(SwingConstants.CENTER);
		add(previous, BorderLayout.WEST);
		add(caption, BorderLayout.CENTER);
		add(next, BorderLayout.EAST);
	}

	private AutoRepeatButton createButton(String text, ActionListener listener) {
		AutoRepeatButton button = new AutoRepeatButton();
		button.setText(text);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Unregisters from the previous calendar before registering with the new one, so a bar that is
	 * moved is not updated by both. A null calendar detaches the bar and clears the caption.
	 */
	protected void setCalendar(CalendarComponent calendar) {
		if (this.calendar != null) {
			this.calendar.removeCalendarListener(this);
		}
		this.calendar = calendar;
		if (calendar != null) {
			calendar.addCalendarListener(this);
		}
		updateCaption();
	}

	/** Shows the month name and the year of the calendar's date. */
	protected void updateCaption() {
		// The month name comes from CalendarUtil in the calendar's locale, which is why
		// localeChanged must also redraw the caption.
		caption.setText(calendar == null ? null
				: CalendarUtil.getMonthName(calendar.getMonth(), calendar.getLocale()) + " " + calendar.getYear());
	}

	public void dateChanged(DateChangeEvent event) {
		updateCaption();
	}

	/**
	 * Picking a date does not change the shown month, so the caption is left as it is.
	 */
	public void dateSelected(DateChangeEvent event) {
	}

	public void localeChanged(CalendarContext calendarContext, Locale locale, Date date) {
		updateCaption();
	}
}
