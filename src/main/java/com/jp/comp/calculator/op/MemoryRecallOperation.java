/*
 * Returns the amount stored under the memory key of the engine's state map and ignores both
 * operands.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Memory recall operation: shows the memory
 * 
 */
public class MemoryRecallOperation extends MemorySubtractOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        return (BigDecimal)state.getStateMapProperty(MEMORY_VALUE);
    }

    /**
     * A true value makes the engine report the recalled amount to result listeners.
     */
    @Override
    public boolean isShowResult() {
        return true;
    }

}
