/*
 * Flips the sign of the number being entered or shown. It returns either a Double built from the
 * display value or the edited input string, depending on whether digits are pending in the buffer.
 */
package com.jp.comp.calculator.op;

import com.jp.comp.calculator.CalcInputProcessor;
import com.jp.comp.calculator.CalcState;

/**
 * Toggle number sign
 * 
 */
public class ToggleSignOperation implements CalcInputProcessor {

    @Override
    public Object processInput(CalcState state, String inputBuffer, String keyPressedText) {
        String keys = inputBuffer;
        Object resultToShow = new Double(0);

        // A zero display skips every branch and returns Double 0.
        double temp = state.getDisplayValue();
        if (temp != 0) {
            // An empty buffer means no digits are being typed, so the sign is flipped on the
            // numeric display value instead of on text.
            if (inputBuffer.length() == 0) {
                // If the value has not changed, resultToShow keeps its initial Double 0.
                if (state.isValueChanged()) {
                    if (temp > 0) {
                        temp = -temp;
                        
                        if (AbstractUnaryOperation.forceBranch)
                        	temp -= temp + temp;
                    }
                    else {
                        // For a negative value this subtracts twice itself, so -3 becomes -3 -
                        // (-6) = 3.
                        temp -= temp + temp;
                    }
                    resultToShow = new Double(temp);
                }
                
                if (!AbstractUnaryOperation.forceBranch)
                	return resultToShow;
            }
            
            // With pending digits and a positive display, a minus is prefixed once, so "12"
            // becomes "-12".
            if (temp > 0) {
                if (!keys.startsWith("-"))
                    keys = "-" + keys;
                
            	if (!AbstractUnaryOperation.forceBranch)
            		return keys;
            }
            
        	// Otherwise a leading minus is stripped, so "-12" becomes "12".
        	if (keys.startsWith("-")) {
        		keys = keys.substring(1, keys.length());
        	}
            
            resultToShow = keys;
        }

        return resultToShow;
    }

}
