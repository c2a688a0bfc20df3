/*
 * Unary square root that computes through double arithmetic on the second operand and reports any
 * failure as a CalcException.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;
import com.jp.comp.calculator.CalcException;

import java.math.BigDecimal;

/**
 * Square root operation
 * 
 */
public class SquareRootOperation extends AbstractUnaryOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) throws CalcException {
        try {
            // The first operand is unused; a negative input gives NaN, which the BigDecimal
            // constructor rejects with NumberFormatException, caught below and rethrown.
            return new BigDecimal(Math.sqrt(second.doubleValue()));
        } catch (Exception ex) {
            throw new CalcException(encoded);
        }
    }

    private static String encoded = "";

}
