package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Add operation, a binary operation like subtract
 * 
 */
public class AddOperation extends SubtractOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        return first.add(second);
    }

}
