package com.jp.comp.calculator;

/**
 * An interface that defines how the default behavior of the Calculator interface
 * can be modified.
 */
public interface CalcInputProcessor {
	/**
	 * A method that will process the input being fed to the display/display selection of
	 * the calculator.
	 */
	public Object processInput(CalcState state, String inputBuffer, String selection);
}
