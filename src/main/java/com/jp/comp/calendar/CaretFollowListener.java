/*
 * Moves the caret of the date field's text component to the place where text was just removed;
 * insertions and attribute changes are ignored.
 */
package com.jp.comp.calendar;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CaretFollowListener implements DocumentListener
{
	private final CalendarPopupField dateField;
	
	CaretFollowListener(final CalendarPopupField dateField)
	{
		this.dateField = dateField;
	}
	
	@Override
	public void insertUpdate(DocumentEvent e)
	{
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		if (e.getOffset() >= 0 && e.getLength() >= 0) ((JTextField) this.dateField.getField()).setCaretPosition(e.getOffset());
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
	}
}
