/*
 * Action listener that sets the calendar owned by a button panel to today's date when the button
 * fires.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayListener implements ActionListener {
    private final DefaultButtonPanel buttonPanel;

    TodayListener(final DefaultButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    public void actionPerformed(final ActionEvent event) {
        // Uses the CalendarConstants.TODAY value as it is, reached through DefaultButtonPanel's
        // static accessor.
        DefaultButtonPanel.getCalendar(buttonPanel).setDate(CalendarConstants.TODAY);
    }
}
