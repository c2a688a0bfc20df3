package com.jp.comp.calendar;

import java.awt.FlowLayout;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;

/**
 * Button bar of a month calendar: Today selects today, OK takes the selected date.
 */
public class ButtonPanel extends CalendarDecoration implements CalendarListener, CalendarConstants {
	/** the calendar the buttons act on; none for a bar whose owner adds its own listeners */
	CalendarComponent navigator;

	protected JButton todayButton = new JButton("Today");
	protected JButton okButton = new JButton("OK");

	public ButtonPanel() {
		super(new FlowLayout(FlowLayout.RIGHT));
		todayButton.addActionListener(new TodayActionListener(this));
		okButton.addActionListener(new NavigateActionListener(this));
		add(todayButton);
		add(okButton);
	}

	protected void setCalendar(CalendarComponent calendar) {
		navigator = calendar;
	}

	public boolean isOkButtonVisible() {
		return okButton.isVisible();
	}

	public void setOkButtonVisible(boolean okButtonVisible) {
		boolean old = isOkButtonVisible();
		okButton.setVisible(okButtonVisible);
		firePropertyChange("okButtonVisible", old, okButtonVisible);
	}

	public boolean isTodayButtonVisible() {
		return todayButton.isVisible();
	}

	public void setTodayButtonVisible(boolean todayButtonVisible) {
		boolean old = isTodayButtonVisible();
		todayButton.setVisible(todayButtonVisible);
		firePropertyChange("todayButtonVisible", old, todayButtonVisible);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		todayButton.setEnabled(enabled);
		okButton.setEnabled(enabled);
	}

	/** The buttons do not depend on the date. */
	public void dateChanged(DateChangeEvent event) {
	}

	public void dateSelected(DateChangeEvent event) {
	}

	public void localeChanged(CalendarContext calendarContext, Locale locale, Date date) {
	}
}
