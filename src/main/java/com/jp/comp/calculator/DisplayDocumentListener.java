package com.jp.comp.calculator;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DisplayDocumentListener implements DocumentListener {
	private final CalculatorField	field;

	DisplayDocumentListener(CalculatorField field) {
		this.field = field;
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void changedUpdate(DocumentEvent evt) {
		if (!field.updating) {
			field.value = 0.0;
		}
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void insertUpdate(DocumentEvent evt) {
		if (!field.updating) {
			field.value = 0.0;
		}
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void removeUpdate(DocumentEvent evt) {
		if (!field.updating) {
			field.value = 0.0;
		}
	}
}
