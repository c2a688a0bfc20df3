/*
 * Base navigator that turns a requested grid cell and change type into a date change.
 * selectionChanged first calls moveSelection, which adjusts row and column for tab and arrow keys
 * and fills monthType and dayOfMonth. It then either sets the day in the current month or calls a
 * subclass hook for moving into the next or previous month. The Calendar, monthType, dayOfMonth,
 * row and column fields are shared state between these steps, so moveSelection must run first.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.util.Calendar;

/**
 * Month change strategy.
 * 
 */
public abstract class SelectionStrategy implements CalendarNavigator {
    /** calculations */
    protected Calendar calendar = Calendar.getInstance();

    /** represents month type */
    protected int monthType;

    /** row */
    protected int row;

    /** column */
    protected int column;

    /** day in month */
    protected int dayOfMonth;

    /**
     * Sets day of month.
     * 
     * @param source
     *            panel
     * @param changeType
     */
    protected void setDayOfMonth(final CalendarBase2 source, final int changeType) {
        // Keeps the panel's month and year and replaces only the day with dayOfMonth.
        calendar.setTime(source.getDate());
        calendar.set(Calendar.DATE, dayOfMonth);
        source.setDate(calendar.getTime());
    }

    /**
     * Computes the target cell and its month; it writes the fields but does not change the panel's
     * date.
     */
    protected void moveSelection(final CalendarBase2 source, int newRow, int newColumn, final int changeType) {
        // Defaults: current month and day 1, with the month taken from the target cell unless a
        // boundary is crossed below.
        monthType = 0;
        dayOfMonth = 1;
        boolean adjustableMonth = true;

        if (changeType == SELECTION_TAB_PRESSED || changeType == SELECTION_RIGHT_ARROW_PRESSED) {
            // Forward movement from the last cell leaves the grid, so the target becomes day 1 of
            // the next month.
            if (newRow == source.getTable().getRowCount() - 1 && newColumn == source.getTable().getColumnCount() - 1) {
                monthType = 1;
                adjustableMonth = false;
            }
            else if (newColumn < source.getTable().getColumnCount() - 1) {
                newColumn += 1;
            }
            else {
                // Forward movement from the last column wraps to the first column of the next row,
                // for example column 6 of row 2 in a 7-column grid goes to column 0 of row 3.
                newColumn = 0;
                newRow += 1;
            }
        }
        else if (changeType == SELECTION_SHIFT_TAB_PRESSED || changeType == SELECTION_LEFT_ARROW_PRESSED) {
            // Backward movement from the first cell leaves the grid toward the previous month.
            if (newRow == 0 && newColumn == 0) {
                monthType = -1;
                adjustableMonth = false;

                // A local Calendar is used here, so the shared field is not touched by this
                // lookup.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(CalendarUtil.getPreviousMonth(source.getDate()));
                // dayOfMonth becomes the previous month's length, for example 30 after a 30-day
                // month.
                dayOfMonth = CalendarUtil.getDaysInMonth(calendar.getTime());
            }
            else if (newColumn > 0) {
                newColumn -= 1;
            }
            else {
                // Backward movement from column 0 wraps to the last column of the row above.
                newColumn = source.getTable().getColumnCount() - 1;
                newRow -= 1;
            }
        }
        else if (changeType == SELECTION_UP_ARROW_PRESSED) {
            // Up and down stop at the top and bottom rows instead of leaving the grid.
            if (newRow > 0)
                newRow -= 1;
        }
        else if (changeType == SELECTION_DOWN_ARROW_PRESSED) {
            if (newRow < source.getTable().getRowCount() - 1)
                newRow += 1;
        }

        // For moves that stay in the grid, the cell's own month type and day decide the date, so
        // an off-month cell can still select a neighbouring month.
        if (adjustableMonth) {
            final CalendarDay item = source.getItem(newRow, newColumn);
            monthType = item.getMonthType();
            dayOfMonth = item.getDay();
        }

        // The final cell is stored for later use by the strategy.
        row = newRow;
        column = newColumn;

    }

    /**
     * Sets previous month day.
     * 
     * @param source
     *            panel
     * @param changeType
     */
    protected abstract void selectPreviousMonthDay(CalendarBase2 source, final int changeType);

    /**
     * Sets next month day.
     * 
     * @param source
     *            panel
     * @param changeType
     */
    protected abstract void selectNextMonthDay(CalendarBase2 source, final int changeType);

    /**
     * Selects new calendar cell.
     * 
     * @param source
     *            panel
     * @param newRow
     *            row
     * @param newColumn
     *            column
     * @param changeType
     *            Type of change occurred
     */
    public void selectionChanged(final CalendarBase2 source, int newRow, int newColumn, final int changeType) {
        // Selection changes on a disabled panel are ignored.
        if (source.isEnabled()) {
            moveSelection(source, newRow, newColumn, changeType);
            // monthType 0 keeps the current month, -1 calls the previous-month hook, and 1 calls
            // the next-month hook; any other value changes nothing.
            switch (monthType) {
                case 0: {
                    setDayOfMonth(source, changeType);

                    break;
                }
                case -1: {
                    selectPreviousMonthDay(source, changeType);

                    break;
                }
                case 1: {
                    selectNextMonthDay(source, changeType);

                    break;
                }
            }
        }
    }
}
