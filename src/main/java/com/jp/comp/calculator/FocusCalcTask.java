/*
 * Runnable that moves focus to the field's calculator and then clears the field's pending
 * focusTask reference.
 */
package com.jp.comp.calculator;

class FocusCalcTask implements Runnable {
	private final CalculatorField	field;

	FocusCalcTask(CalculatorField field) {
		this.field = field;
	}

	public void run() {
		field.getCalculator().requestFocus();
		field.focusTask = null;
	}
}
