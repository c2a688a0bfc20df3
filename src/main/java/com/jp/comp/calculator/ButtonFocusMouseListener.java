package com.jp.comp.calculator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonFocusMouseListener extends MouseAdapter {
	private final CalcButton button;

	ButtonFocusMouseListener(CalcButton button) {
		this.button = button;
	}

	/**
	 * Forwards the request to focus to the Calculator containing the button.
	 */
	public void mousePressed(MouseEvent evt) {
		CalcButton.requestCalculatorFocus(button);
	}
}
