/*
 * Input verifier that reformats the typed date, fires a change event when the reformatted date
 * differs from the last known one, and then records it as the new known date.
 */
package com.jp.comp.calendar;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Built in input date verifier. Reforms the entered date and fires a change when it differs.
 * 
 */
public class DateInputVerifier extends InputVerifier {
    protected DateDocument reformer;
    private final CalendarPopupField calendarField;

    public DateInputVerifier(final CalendarPopupField calendarField, final DateDocument reformer) {
        this.calendarField = calendarField;
        this.reformer = reformer;
    }

    public boolean verify(final JComponent aComp) {
        reformer.reformDate();

        // Null-aware comparison: a change fires when exactly one side is null or when both are set
        // but not equal.
        if (calendarField.date == null ? calendarField.getDate() != null : !calendarField.date.equals(calendarField.getDate())) {
            calendarField.fireDateChanged(calendarField.date, calendarField.getDate());
        }

        // Stored even when nothing changed, so the next call compares against this value.
        calendarField.date = calendarField.getDate();

        // Returns true on every path, so focus is never held back by this verifier.
        return true;
    }
}
