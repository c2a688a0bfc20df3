/*
 * Default navigation for the calendar panel. next and previous shift the panel's date by a week,
 * month or year using the shared Calendar. The two month-boundary hooks handle selection that
 * moves past the first or last grid cell, using the dayOfMonth that moveSelection prepared.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.util.Calendar;

/**
 * Default implementation for navigation.
 * 
 */
public class DefaultNavigator extends SelectionStrategy {
    public void next(CalendarBase2 source, final int navigationType) {
        switch (navigationType) {
            case NAVIGATION_WEEK: {
                calendar.setTime(source.getDate());
                // Calendar.add rolls over month ends, so adding one week to the 28th of a 30-day
                // month gives the 5th of the next month.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                source.setDate(calendar.getTime());

                break;
            }
            case NAVIGATION_MONTH: {
                source.setDate(CalendarUtil.getNextMonth(source.getDate()));

                break;
            }
            // Calendar.add pins the day to the target month's length, so 29 February plus one year
            // lands on 28 February.
            case NAVIGATION_YEAR: {
                calendar.setTime(source.getDate());
                calendar.add(Calendar.YEAR, 1);
                source.setDate(calendar.getTime());

                break;
            }
        }
    }

    /**
     * Called when selection moves past the last grid cell, where moveSelection leaves dayOfMonth
     * at 1.
     */
    protected void selectNextMonthDay(CalendarBase2 source, final int changeType) {
        // When off-month days may be selected, the date moves into the next month on dayOfMonth,
        // usually the 1st.
        if (source.isAllowSelectOffMonthDays()) {
            calendar.setTime(CalendarUtil.getNextMonth(source.getDate()));
            calendar.set(Calendar.DATE, dayOfMonth);
            source.setDate(calendar.getTime());
            return;
        }

        // Otherwise, unless the current date is preserved, the date jumps to the current month's
        // last day, for example the 20th becomes the 30th in a 30-day month.
        if (!source.isPreserveCurrentDate()) {
            calendar.setTime(source.getDate());
            int maxDay = CalendarUtil.getDaysInMonth(calendar.getTime());

            // Already on the last day, the selection is reset rather than moved.
            if (maxDay == source.getDayOfMonth()) {
                source.resetSelection();
            }
            else {
                calendar.set(Calendar.DATE, maxDay);
                source.setDate(calendar.getTime());
            }
        }
    }

    public void previous(CalendarBase2 source, final int navigationType) {
        switch (navigationType) {
            case NAVIGATION_WEEK: {
                calendar.setTime(source.getDate());
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                source.setDate(calendar.getTime());

                break;
            }
            case NAVIGATION_MONTH: {
                source.setDate(CalendarUtil.getPreviousMonth(source.getDate()));

                break;
            }
            case NAVIGATION_YEAR: {
                calendar.setTime(source.getDate());
                calendar.add(Calendar.YEAR, -1);
                source.setDate(calendar.getTime());

                break;
            }
        }
    }

    /**
     * Called when selection moves before the first grid cell, where moveSelection has set
     * dayOfMonth to the previous month's length.
     */
    protected void selectPreviousMonthDay(CalendarBase2 source, final int changeType) {
        // With off-month days allowed, the date goes to the previous month's last day, for example
        // the 31st after a 31-day month.
        if (source.isAllowSelectOffMonthDays()) {
            calendar.setTime(CalendarUtil.getPreviousMonth(source.getDate()));
            calendar.set(Calendar.DATE, dayOfMonth);
            source.setDate(calendar.getTime());
            return;
        }

        // Otherwise, unless the current date is preserved, the date moves to the 1st of the
        // current month.
        if (!source.isPreserveCurrentDate()) {
            calendar.setTime(source.getDate());
            calendar.set(Calendar.DATE, 1);
            source.setDate(calendar.getTime());
        }
    }
}
