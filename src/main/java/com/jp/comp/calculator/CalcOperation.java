/*
 * Declares the contract for calculator operations. Four flags describe how an operation is
 * triggered and shown, and performOperation combines the current and input amounts or throws
 * CalcException.
 */
package com.jp.comp.calculator;

import java.math.BigDecimal;

/**
 * Base interface for all operations.
 */
public interface CalcOperation {
	public abstract boolean isInvokedImmediately();

	public abstract boolean isShowResult();

	public abstract boolean isStandalone();

	public abstract boolean isRepeatable();

	public abstract BigDecimal performOperation(CalcContext calculator,
			BigDecimal currentAmount, BigDecimal inputAmount)
			throws CalcException;
}
