/*
 * Mouse listener that forwards double-clicks to the calendar panel and keeps its pressed, dragging
 * and selection-changing flags in step with the button state.
 */
package com.jp.comp.calendar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse events.
 * 
 */
class CalendarMouseAdapter extends MouseAdapter {
    private final CalendarBase2 calendarPanel;

    CalendarMouseAdapter(final CalendarBase2 calendarPanel) {
        this.calendarPanel = calendarPanel;
    }

    public void mouseClicked(final MouseEvent e) {
        // Single clicks are ignored here; only the second click of a double-click triggers
        // handling.
        if (e.getClickCount() == 2) {
            calendarPanel.handleDoubleClick();
        }
    }

    public void mousePressed(final MouseEvent e) {
        super.mousePressed(e);
        calendarPanel.pressed = true;
    }

    /**
     * Releasing clears all three flags together, so a drag or selection change never outlives the
     * button press.
     */
    public void mouseReleased(final MouseEvent e) {
        super.mouseReleased(e);
        calendarPanel.pressed = false;
        calendarPanel.dragging = false;
        calendarPanel.selectionChanging = false;
    }
}
