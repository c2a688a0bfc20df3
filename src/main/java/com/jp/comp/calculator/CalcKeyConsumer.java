package com.jp.comp.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards pressed and typed key events to the calculator and consumes every
 * typed key event.
 */
class CalcKeyConsumer extends KeyAdapter {
	private final Calculator calculator;

	CalcKeyConsumer(Calculator calculator) {
		this.calculator = calculator;
	}

	public void keyPressed(KeyEvent evt) {
		calculator.handleKeyPressed(evt);
	}

	public void keyTyped(KeyEvent evt) {
		calculator.handleKeyTyped(evt);
		evt.consume();
	}
}
