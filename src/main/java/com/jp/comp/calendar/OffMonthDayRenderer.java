/*
 * Day renderer for a MultiCalendarPanel grid that shows previous- and next-month days separately
 * for each CalendarTable, on top of the panel-wide off-month setting. Both overrides cast the
 * calendar to CalendarTable, so it must be one.
 */
package com.jp.comp.calendar;

public class OffMonthDayRenderer extends DayCellRenderer {

    protected MultiCalendarPanel calendarView;

    public OffMonthDayRenderer(MultiCalendarPanel calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    protected void applyWeekendStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
        if (calendarDay.isCurrentMonth()) {
            setForeground(calendar.getWeekendForeground());
            setBackground(calendar.getWeekendBackground());
        } else if (((CalendarTable) calendar).isShowPrevMonthDays() || ((CalendarTable) calendar).isShowNextMonthDays()) {
            setForeground(calendar.getOffMonthWeekendForeground());
            setBackground(calendar.getOffMonthWeekendBackground());
        }
    }

    /**
     * A day from another month is visible only when both the table's flag for that side and the
     * panel's showOffMonthDays are true.
     */
    @Override
    protected boolean isDayVisible(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
        // month type: -1 previous, 0 current, 1 next month
        return ((calendarDay.getMonthType() == 0)
                || (calendarDay.getMonthType() == -1
                && ((CalendarTable) calendar).isShowPrevMonthDays()
                && calendarView.isShowOffMonthDays())
                || (calendarDay.getMonthType() == 1
                && ((CalendarTable) calendar).isShowNextMonthDays()
                && calendarView.isShowOffMonthDays()));
    }
}
