package com.jp.comp.calculator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CalcAction extends AbstractAction {
	private final CalculatorField field;

	CalcAction(CalculatorField field) {
		this.field = field;
	}

	/**
	 * Actions are only processed while the field is enabled.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (field.isEnabled()) {
			CalculatorField.handleAction(field, evt);
		}
	}
}
