package com.jp.comp.calendar;

import java.awt.BorderLayout;
import java.util.Locale;

/**
 * Month calendar with a caption bar above (CalendarNavigator2) and a button bar below
 * (ButtonPanel); either bar can be replaced or taken off.
 */
public class CalendarComponent extends CalendarBase2 {
	protected CalendarDecoration fTopDecoration;
	protected CalendarDecoration fBottomDecoration;

	public CalendarComponent() {
		this(Locale.getDefault());
	}

	/** @param locale the calendar's locale, null for the default one */
	public CalendarComponent(Locale locale) {
		super(locale);
		setTopDecoration(new CalendarNavigator2());
		setBottomDecoration(new ButtonPanel());
	}

	/** The OK button: the shown date is taken. */
	void navigate() {
		handleDoubleClick();
	}

	public CalendarDecoration getTopDecoration() {
		return fTopDecoration;
	}

	public void setTopDecoration(CalendarDecoration topDecoration) {
		CalendarDecoration old = fTopDecoration;
		fTopDecoration = topDecoration;
		replaceDecoration(old, topDecoration, BorderLayout.NORTH);
		firePropertyChange("topDecoration", old, topDecoration);
	}

	public CalendarDecoration getBottomDecoration() {
		return fBottomDecoration;
	}

	public void setBottomDecoration(CalendarDecoration bottomDecoration) {
		CalendarDecoration old = fBottomDecoration;
		fBottomDecoration = bottomDecoration;
		replaceDecoration(old, bottomDecoration, BorderLayout.SOUTH);
		firePropertyChange("bottomDecoration", old, bottomDecoration);
	}

	private void replaceDecoration(CalendarDecoration oldDecoration, CalendarDecoration newDecoration, String position) {
		if (oldDecoration != null && oldDecoration != fTopDecoration && oldDecoration != fBottomDecoration) {
			remove(oldDecoration);
			oldDecoration.setCalendar(null);
		}
		if (newDecoration != null) {
			add(newDecoration, position);
			newDecoration.setCalendar(this);
		}
		revalidate();
		repaint();
	}
}
