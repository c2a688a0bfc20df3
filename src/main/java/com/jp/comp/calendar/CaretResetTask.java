/*
 * Runnable that moves the caret of a calendar popup field's text field to the start, so the
 * beginning of the text is visible.
 */
package com.jp.comp.calendar;

import javax.swing.JTextField;

/**
 * Resets caret position.
 * 
 */
class CaretResetTask implements Runnable {
    private final CalendarPopupField calendarField;

    CaretResetTask(final CalendarPopupField calendarField) {
        this.calendarField = calendarField;
    }

    public void run() {
        // The cast assumes the wrapped field is a JTextField.
        final JTextField field = (JTextField) calendarField.getField();

        field.setCaretPosition(0);
    }
}
