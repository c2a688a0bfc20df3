/*
 * Listener whose aboutToChangeDate result, when true, vetoes a pending date change.
 */
package com.jp.comp.calendar;

import java.util.Date;
import java.util.EventListener;

public interface CalendarDateListener extends EventListener {
    boolean aboutToChangeDate(CalendarContext calendarContext, Date oldDate, Date newDate);
}
