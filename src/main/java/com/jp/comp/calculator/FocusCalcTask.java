package com.jp.comp.calculator;

class FocusCalcTask implements Runnable {
	private final CalculatorField	calculator;

	FocusCalcTask(CalculatorField calculator) {
		this.calculator = calculator;
	}

	public void run() {
		calculator.getCalculator().requestFocus();
		calculator.focusTask = null;
	}
}
