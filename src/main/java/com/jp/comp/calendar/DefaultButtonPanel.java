package com.jp.comp.calendar;

/**
 * Button bar of a MultiCalendarPanel: Today selects today, OK takes the panel's date.
 */
public class DefaultButtonPanel extends ButtonPanel {
	private final MultiCalendarPanel calendar;

	public DefaultButtonPanel(MultiCalendarPanel calendar) {
		this.calendar = calendar;
		todayButton.addActionListener(new TodayListener(this));
		okButton.addActionListener(new ResetListener(this));
	}

	static MultiCalendarPanel getCalendar(DefaultButtonPanel buttonPanel) {
		return buttonPanel.calendar;
	}
}
