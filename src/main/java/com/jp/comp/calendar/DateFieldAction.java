/*
 * Action bound to a calendar popup field. It triggers the field's popup button and then puts the
 * caret back where it was before.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Passes the action to the popup field and restores the caret position afterwards.
 * 
 */
class DateFieldAction extends AbstractAction {
    private final CalendarPopupField calendarField;

    DateFieldAction(final CalendarPopupField calendarField) {
        this.calendarField = calendarField;
    }

    /**
     * Static accessor that lets CaretPositionRestorer reach the private field.
     */
    static CalendarPopupField getCalendarField(DateFieldAction dateFieldAction) {
        return dateFieldAction.calendarField;
    }

    public void actionPerformed(final ActionEvent e) {
        // On a disabled field the action does nothing.
        if (calendarField.isEnabled()) {
            // The caret is read before invoking the popup, since that step may move it.
            final int caretPos = ((JTextField) calendarField.getField()).getCaretPosition();
            CalendarPopupField.invokePopupButton(calendarField, e);
            // Deferred to the event queue so it runs after the work the popup invocation triggers.
            SwingUtilities.invokeLater(new CaretPositionRestorer(this, caretPos));
        }
    }
}
