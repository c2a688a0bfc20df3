/*
 * Adapts Swing change events to one Calculator: each stateChanged call becomes a handleChange
 * call, and the event object itself is not passed on.
 */
package com.jp.comp.calculator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CalcChangeListener implements ChangeListener {
	private final Calculator calculator;

	CalcChangeListener(Calculator calculator) {
		this.calculator = calculator;
	}

	/**
	 * Forwards every change notification to the calculator.
	 */
	public void stateChanged(ChangeEvent evt) {
		calculator.handleChange();
	}
}
