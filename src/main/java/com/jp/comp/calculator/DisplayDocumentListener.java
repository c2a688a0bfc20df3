package com.jp.comp.calculator;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DisplayDocumentListener implements DocumentListener {
	private final CalculatorField	calculator;

	DisplayDocumentListener(CalculatorField calculator) {
		this.calculator = calculator;
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void changedUpdate(DocumentEvent evt) {
		if (!calculator.updating) {
			calculator.value = 0.0;
		}
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void insertUpdate(DocumentEvent evt) {
		if (!calculator.updating) {
			calculator.value = 0.0;
		}
	}

	/**
	 * Resets the value unless the field is currently updating itself.
	 */
	public void removeUpdate(DocumentEvent evt) {
		if (!calculator.updating) {
			calculator.value = 0.0;
		}
	}
}
