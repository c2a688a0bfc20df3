package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Memory add operation: subtracts the negated amount from the memory
 * 
 */
public class MemoryAddOperation extends MemorySubtractOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        return super.performOperation(state, first, second.negate());
    }

}
