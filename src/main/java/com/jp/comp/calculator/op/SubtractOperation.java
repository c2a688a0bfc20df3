/*
 * Binary subtraction of the second operand from the first. Its flags mark it as shown, not invoked
 * immediately, not standalone, and repeatable.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;
import com.jp.comp.calculator.CalcOperation;

import java.math.BigDecimal;

/**
 * Subtract operation
 * 
 */
public class SubtractOperation implements CalcOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        // BigDecimal subtraction keeps the larger scale, so 1.5 minus 1 gives 0.5 and 10 minus 3
        // gives 7.
        return first.subtract(second);
    }
    
    @Override
    public boolean isShowResult() {
        return true;
    }

    @Override
    public boolean isInvokedImmediately() {
        return false;
    }

    @Override
    public boolean isStandalone() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

}
