/*
 * Runnable that gives keyboard focus to the calendar component of a popup field.
 */
package com.jp.comp.calendar;

class FocusCalendarTask implements Runnable {
    private final CalendarPopupField calendarField;

    FocusCalendarTask(final CalendarPopupField calendarField) {
        this.calendarField = calendarField;
    }

    public void run() {
        calendarField.getCalendar().requestFocus();
    }
}
