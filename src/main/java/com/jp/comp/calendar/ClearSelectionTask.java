/*
 * Runnable that, when run, clears the selection of the inner table of the CalendarTable it holds.
 */
package com.jp.comp.calendar;

class ClearSelectionTask implements Runnable {
    private final MultiCalendarPanel view;
	private final CalendarTable table;

    ClearSelectionTask(MultiCalendarPanel view, CalendarTable table) {
        this.view = view;
    	this.table = table;
    }

    @Override
    public void run() {
    	table.getTable().clearSelection();
    }
}
