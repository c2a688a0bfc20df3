package com.jp.comp.calculator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CalcFocusMouseListener extends MouseAdapter {
	private final Calculator calculator;

	CalcFocusMouseListener(Calculator calculator) {
		this.calculator = calculator;
	}

	/**
	 * Forwards the request to focus to the Calculator component.
	 */
	public void mousePressed(MouseEvent evt) {
		calculator.requestFocus();
	}
}
