package com.jp.comp.calculator;

import java.util.EventObject;

/**
 * A semantic calculator event, notifies interested parties that a calculator's
 * result or fraction digits have been changed.
 */
public class CalcResultEvent extends EventObject {
	protected double result = 0;
	protected boolean finalResult = false;
	protected int fractionDigits = 2;
	
	/**
	 * Constructs a CalcResultEvent with the supplied values.
	 * @param source the object where the event originated
	 * @param result the new result of the Calculator
	 * @param finalResult if this result is final
	 * @param fractionDigits the number of digits to be shown in the fraction
	 */
	public CalcResultEvent(Object source, double result, boolean finalResult, int fractionDigits) {
		super(source);
		setResult(result);
		setFinalResult(finalResult);
		setFractionDigits(fractionDigits);
	}
	
	/**
	 * @param source the object where the event originated
	 * @param fractionDigits the number of digits to be shown in the fraction
	 */
	public CalcResultEvent(Object source, int fractionDigits) {
		super(source);
		setFractionDigits(fractionDigits);
	}

	/**
	 * Constructs a CalcResultEvent with the supplied values.
	 * @param source the object where the event originated
	 * @param result the new result of the Calculator
	 * @param finalResult if this result is final
	 */
	public CalcResultEvent(Object source, double result, boolean finalResult) {
		super(source);
		setResult(result);
		setFinalResult(finalResult);
	}
	
	/**
	 * Constructs a CalcResultEvent with the supplied values.
	 * @param source the object where the event originated
	 * @param result the new result of the Calculator
	 */
	public CalcResultEvent(Object source, double result) {
		super(source);
		setResult(result);
	}

	public CalcResultEvent(Object source) {
		super(source);
	}
	
	/**
	 * The number of digits to be shown in the fraction
	 */
	public int getFractionDigits() {
		return fractionDigits;
	}
	
	/**
	 * Gets the result of the calculation.
	 * @return the result of the calculation
	 */
	public double getResult() {
		return result;
	}
	
	public boolean isFinalResult() {
		return finalResult;
	}
	
	public void setFinalResult(boolean finalResult) {
		this.finalResult = finalResult;
	}
	
	public void setFractionDigits(int fractionDigits) {
		this.fractionDigits = fractionDigits;
	}
	
	/**
	 * Set the result of the calculation.
	 */
	public void setResult(double result) {
		this.result = result;
	}
}
