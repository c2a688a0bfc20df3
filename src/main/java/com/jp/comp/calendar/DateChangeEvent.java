/*
 * Carries a calendar's date before and after a change, with the calendar as the event's source.
 */
package com.jp.comp.calendar;

import java.util.Date;
import java.util.EventObject;

public class DateChangeEvent extends EventObject {
	protected Date oldDate;
	protected Date newDate;

	public DateChangeEvent(Object source, Date oldDate, Date newDate) {
		super(source);
		this.oldDate = oldDate;
		this.newDate = newDate;
	}

	public Date getOldDate() {
		return oldDate;
	}

	public Date getNewDate() {
		return newDate;
	}
}
