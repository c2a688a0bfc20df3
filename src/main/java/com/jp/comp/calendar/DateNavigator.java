/*
 * Moves the date of a MultiCalendarPanel in response to week, month or year navigation, and when
 * keyboard selection runs off the edge of a month grid. Each step copies a date into the inherited
 * this.calendar, adjusts it there, and passes the result to view.setDate. The CalendarBase2
 * parameters shadow that inherited field. The select methods read the month from the parameter,
 * while next and previous work from view.getDate().
 */
package com.jp.comp.calendar;

import java.util.Calendar;

import dev.util.CalendarUtil;

public class DateNavigator extends SelectionStrategy {

    protected MultiCalendarPanel view;

    public DateNavigator(MultiCalendarPanel view) {
        this.view = view;
    }

    /**
     * Uses the inherited dayOfMonth within the month of the given calendar; changeType has no
     * effect on the result.
     */
    protected void setDayOfMonth(CalendarBase2 calendar, int changeType) {
        // the day moveSelection picked is applied; the argument is the change type
        this.calendar.setTime(calendar.getDate());
        this.calendar.set(Calendar.DAY_OF_MONTH, this.dayOfMonth);
        view.setDate(this.calendar.getTime());
    }

	public void next(CalendarBase2 calendar, int navigationType) {
        // Navigation types other than the three cases fall through the switch and change nothing.
        switch (navigationType) {
            case NAVIGATION_WEEK: // one week forward
                this.calendar.setTime(view.getDate());
                // Adding one WEEK_OF_MONTH moves seven days and carries across month ends, e.g.
                // day 29 of a 31-day month becomes day 5 of the next month.
                this.calendar.add(Calendar.WEEK_OF_MONTH, 1);
                view.setDate(this.calendar.getTime());
                break;
            case NAVIGATION_MONTH: // one month forward
                view.setDate(CalendarUtil.getNextMonth(view.getDate()));
                break;
            case NAVIGATION_YEAR: // one year forward
                this.calendar.setTime(view.getDate());
                // Calendar.add clamps the day when the target month is shorter, so day 29 of
                // February moves to day 28 in a non-leap year.
                this.calendar.add(Calendar.YEAR, 1);
                view.setDate(this.calendar.getTime());
                break;
        }
    }

    protected void selectNextMonthDay(CalendarBase2 calendar, int changeType) {
        // Picks the first matching outcome: on the last calendar with off-month selection allowed,
        // dayOfMonth in the next month; on a right arrow away from the last calendar, or on tab,
        // day 1 of the next month; if the calendar preserves its date, nothing; otherwise the last
        // day of its own month.
        boolean isLastCalendar = view.isLastCalendar(calendar);

        // This test comes first, so tab on the last calendar with off-month selection allowed
        // keeps dayOfMonth instead of going to day 1.
        if (isLastCalendar && view.isAllowSelectOffMonthDays()) {
        	this.calendar.setTime(CalendarUtil.getNextMonth(calendar.getDate()));
        	this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            view.setDate(this.calendar.getTime());
            return;
        }

        if ((!isLastCalendar && changeType == SELECTION_RIGHT_ARROW_PRESSED)
                || changeType == SELECTION_TAB_PRESSED) {
        	this.calendar.setTime(CalendarUtil.getNextMonth(calendar.getDate()));
        	this.calendar.set(Calendar.DAY_OF_MONTH, 1);
            view.setDate(this.calendar.getTime());
            return;
        }

        if (calendar.isPreserveCurrentDate()) {
            return; // don't do anything. default behavior will be preserved.
        }

        this.calendar.setTime(calendar.getDate());
        int lastDay = CalendarUtil.getDaysInMonth(this.calendar.getTime());
        // Already on the last day there is nowhere to move, so focus goes back to the calendar and
        // setDate is skipped.
        if (lastDay == calendar.getDayOfMonth()) {
            calendar.restoreFocus();
            return;
        }

        this.calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        view.setDate(this.calendar.getTime());
    }

    public void previous(CalendarBase2 calendar, int navigationType) {
    	switch (navigationType) {
            case NAVIGATION_WEEK: // one week back
                this.calendar.setTime(view.getDate());
                this.calendar.add(Calendar.WEEK_OF_MONTH, -1);
                view.setDate(this.calendar.getTime());
                break;
            case NAVIGATION_MONTH: // one month back
                view.setDate(CalendarUtil.getPreviousMonth(view.getDate()));
                break;
            case NAVIGATION_YEAR: // one year back
                this.calendar.setTime(view.getDate());
                this.calendar.add(Calendar.YEAR, -1);
                view.setDate(this.calendar.getTime());
                break;
        }
    }

    protected void selectPreviousMonthDay(CalendarBase2 calendar, int changeType) {
        // Mirrors selectNextMonthDay toward earlier dates; unlike it, there is no focus-only
        // branch when day 1 is already selected, so setDate is called again.
        boolean isFirstCalendar = view.isFirstCalendar(calendar);

        if (isFirstCalendar && view.isAllowSelectOffMonthDays()) {
        	this.calendar.setTime(CalendarUtil.getPreviousMonth(calendar.getDate()));
        	this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            view.setDate(this.calendar.getTime());
            return;
        }

        if ((!isFirstCalendar && changeType == SELECTION_LEFT_ARROW_PRESSED)
                || changeType == SELECTION_SHIFT_TAB_PRESSED) {
        	this.calendar.setTime(CalendarUtil.getPreviousMonth(calendar.getDate()));
        	// getDaysInMonth runs after this.calendar was moved back, so it gives the previous
        	// month's length, e.g. 28 or 29 when stepping back from March.
        	this.calendar.set(Calendar.DAY_OF_MONTH, CalendarUtil.getDaysInMonth(this.calendar.getTime()));
            view.setDate(this.calendar.getTime());
            return;
        }

        if (calendar.isPreserveCurrentDate()) {
            return; // don't do anything. default behavior will be preserved.
        }

        this.calendar.setTime(calendar.getDate());
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        view.setDate(this.calendar.getTime());
    }

    @Override
    public void selectionChanged(CalendarBase2 calendar, int newRow, int newColumn, int changeType) {
        // Selection events raised while the view reports it is updating are dropped before the
        // superclass can act on them.
        if (view.isUpdating()) {
            return;
        }

        super.selectionChanged(calendar, newRow, newColumn, changeType);
    }

}
