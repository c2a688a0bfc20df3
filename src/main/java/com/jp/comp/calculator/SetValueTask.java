/*
 * Runnable that stores a Double captured at construction into the field's value when it runs
 * later.
 */
package com.jp.comp.calculator;

class SetValueTask implements Runnable {
	private final CalculatorField	field;

	private final Double value;

	SetValueTask(CalculatorField field, Double value) {
		this.field = field;
		this.value = value;
	}

	public void run() {
		field.value = value;
	}
}
