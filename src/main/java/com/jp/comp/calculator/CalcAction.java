package com.jp.comp.calculator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CalcAction extends AbstractAction {
	private final CalculatorField calculator;

	CalcAction(CalculatorField calculator) {
		this.calculator = calculator;
	}

	/**
	 * Actions are only processed while the field is enabled.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (calculator.isEnabled()) {
			CalculatorField.handleAction(calculator, evt);
		}
	}
}
