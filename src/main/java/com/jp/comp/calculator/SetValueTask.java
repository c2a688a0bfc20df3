package com.jp.comp.calculator;

class SetValueTask implements Runnable {
	private final CalculatorField	calculator;

	private final Double value;

	SetValueTask(CalculatorField calculator, Double value) {
		this.calculator = calculator;
		this.value = value;
	}

	public void run() {
		calculator.value = value;
	}
}
