package com.jp.comp.calculator;

/**
 * This is a state object that describes a single calculator state.
 */
public class CalcState {
	protected boolean showResult, invokedImmediately, standalone, valueChanged;

	protected double result, displayValue;

	protected String error;

	/**
	 * Returns the value the calculator shows: the input being typed or the last result.
	 */
	public double getDisplayValue() {
		return displayValue;
	}

	/**
	 * Returns the error condition, null if not in error state.
	 */
	public String getError() {
		return error;
	}

	/**
	 * Returns the current result.
	 */
	public double getResult() {
		return result;
	}

	public boolean isInvokedImmediately() {
		return invokedImmediately;
	}

	public boolean isShowResult() {
		return showResult;
	}

	public boolean isStandalone() {
		return standalone;
	}

	public boolean isValueChanged() {
		return valueChanged;
	}

	/**
	 * Sets the error condition; an empty string is stored as null.
	 */
	public void setError(String error) {
		if (error != null && error.length() == 0) {
			error = null;
		}

		this.error = error;
	}

	public void setDisplayValue(double displayValue) {
		this.displayValue = displayValue;
	}

	public void setInvokedImmediately(boolean newState) {
		invokedImmediately = newState;
	}

	public void setResult(double result) {
		this.result = result;
	}

	public void setShowResult(boolean newState) {
		showResult = newState;
	}

	public void setStandalone(boolean newState) {
		standalone = newState;
	}

	public void setValueChanged(boolean newState) {
		valueChanged = newState;
	}
}
