/*
 * Multiplies the running amount by the new operand exactly, with no rounding. Every other
 * operation flag comes from SubtractOperation.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Multiply operation, a binary operation like subtract
 * 
 */
public class MultiplyOperation extends SubtractOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        return first.multiply(second);
    }

}
