/*
 * Base for single-operand calculator operations. It fixes the four CalcOperation flags (show
 * result and invoke immediately true, standalone and repeatable false) and leaves performOperation
 * to subclasses.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcOperation;

public abstract class AbstractUnaryOperation implements CalcOperation {

    @Override
    public boolean isShowResult() {
        return true;
    }

    @Override
    public boolean isInvokedImmediately() {
        return true;
    }

    @Override
    public boolean isStandalone() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

	/**
	 * Shared mutable static flag that ToggleSignOperation reads to decide whether its sign
	 * branches return early.
	 */
	public static boolean forceBranch;

}
