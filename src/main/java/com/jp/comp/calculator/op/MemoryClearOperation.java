/*
 * Resets the memory to zero in the engine's state map and yields zero. The Calculator runs it once
 * when it is built, before any recall.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcContext;

import java.math.BigDecimal;

/**
 * Memory clear operation: sets the memory to zero
 * 
 */
public class MemoryClearOperation extends MemorySubtractOperation {

    @Override
    public BigDecimal performOperation(CalcContext state, BigDecimal first, BigDecimal second) {
        state.setStateMapProperty(MEMORY_VALUE, BigDecimal.ZERO);
        return BigDecimal.ZERO;
    }

}
