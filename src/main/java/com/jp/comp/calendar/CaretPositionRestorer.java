/*
 * Runnable that puts the caret of a date field's text field at a saved position. DateFieldAction
 * queues it with invokeLater after the popup button runs.
 */
package com.jp.comp.calendar;

import javax.swing.JTextField;

/**
 * Task sets caret position for specified field.
 * 
 */
class CaretPositionRestorer implements Runnable {
    private final DateFieldAction dateField;
    private final int caretPosition;

    CaretPositionRestorer(final DateFieldAction dateField, final int caretPosition) {
        this.dateField = dateField;
        this.caretPosition = caretPosition;
    }

    /**
     * JTextField.setCaretPosition throws IllegalArgumentException when the saved position exceeds
     * the current text length.
     */
    public void run() {
        ((JTextField) DateFieldAction.getCalendarField(dateField).getField()).setCaretPosition(caretPosition);
    }
}
