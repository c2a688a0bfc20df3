/*
 * Subtracts the second operand from a value kept in the calculation state and writes the
 * difference back, so repeated calls keep lowering the stored amount. It reuses the parent's
 * subtraction and returns different flags: no result shown, invoked immediately, standalone, not
 * repeatable.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Memory subtract operation
 * 
 */
public class MemorySubtractOperation extends SubtractOperation {
    protected static String MEMORY_VALUE = "";

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
    	// The first operand is ignored; the stored value takes its place, and a stored value that
    	// is not a BigDecimal makes this cast throw ClassCastException.
    	BigDecimal memoryValue = (BigDecimal)state.getStateMapProperty(MEMORY_VALUE);
        
        // With 10 stored and second 3, the parent returns 7, which is stored and returned.
        BigDecimal result = super.performOperation(state, memoryValue, second);
        state.setStateMapProperty(MEMORY_VALUE, result);
        return result;
    }

    @Override
    public boolean isShowResult() {
        return false;
    }

    @Override
    public boolean isInvokedImmediately() {
        return true;
    }

    @Override
    public boolean isStandalone() {
        return true;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

}
