package com.jp.comp.calendar;

/**
 * Changes week, month or year in calendar depend on user action like arrow button click, key stroke.
 * 
 */
public interface CalendarNavigator {
    /** Selection column changed */
    int SELECTION_COLUMN_CHANGED = 1;

    /** Selection row and column changed */
    int SELECTION_ROW_COLUMN_CHANGED = 2;

    /** Selection row changed */
    int SELECTION_ROW_CHANGED = 0;

    /** Shift tab key pressed */
    int SELECTION_SHIFT_TAB_PRESSED = 4;

    /** Tab key pressed */
    int SELECTION_TAB_PRESSED = 3;

    /** Right arrow key pressed */
    int SELECTION_RIGHT_ARROW_PRESSED = 5;

    /** Left arrow key pressed */
    int SELECTION_LEFT_ARROW_PRESSED = 6;

    /** Up arrow pressed */
    int SELECTION_UP_ARROW_PRESSED = 7;

    /** Down arrow pressed */
    int SELECTION_DOWN_ARROW_PRESSED = 8;

    /** Change week navigation. */
    int NAVIGATION_WEEK = 0;

    /** Change month navigation. */
    int NAVIGATION_MONTH = 1;

    /** Change year navigation. */
    int NAVIGATION_YEAR = 2;

    /**
     * Selection changed.
     * 
     * @param source
     *            panel
     * @param newRow
     *            selection row
     * @param newColumn
     *            selection column
     * @param changeType
     *            which change is occurred - row,column, both or key stroke
     */
    void selectionChanged(CalendarBase2 source, int newRow, int newColumn, final int changeType);

    /**
     * Increases current navigation type.
     * 
     * @param source
     *            panel
     * @param navigationType
     *            type
     */
    void next(CalendarBase2 source, final int navigationType);

    /**
     * Decreases current navigation type.
     * 
     * @param source
     *            panel
     * @param navigationType
     *            type
     */
    void previous(CalendarBase2 source, final int navigationType);
}
