/*
 * Divides the running amount by the newly entered operand as a binary, repeatable operation. When
 * "=" is pressed again, the engine divides the shown result by the same operand once more.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;
import com.jp.comp.calculator.CalcException;
import com.jp.comp.calculator.CalcOperation;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Divide operation
 * 
 */
public class DivideOperation implements CalcOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) throws CalcException {
        if (second.signum() == 0)
            throw new CalcException("Division by zero");
        // DECIMAL64 rounds to 16 significant digits, so 1 / 3 gives 0.3333333333333333 instead of
        // throwing for a quotient that never ends.
        return first.divide(second, MathContext.DECIMAL64);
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
