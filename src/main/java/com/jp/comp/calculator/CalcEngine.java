package com.jp.comp.calculator;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The arithmetic of the calculator. It keeps the input being typed, the shown
 * value, the running amount with the binary operation waiting for its second
 * operand, and the state map the operations use. Operations are applied from
 * left to right; "=" again repeats the last repeatable operation. Every change
 * is told to the change listeners.
 */
public class CalcEngine implements CalcContext {
	protected HashMap stateMap = new HashMap();

	protected CalcState state = new CalcState();

	/** The digits being typed, empty when the value is shown. */
	protected String input = "";

	/** The value shown when no input is typed. */
	protected BigDecimal value = BigDecimal.ZERO;

	/** The running amount, the first operand of the pending operation. */
	protected BigDecimal current;

	protected CalcOperation pending, lastOperation;

	protected BigDecimal lastOperand;

	/** Whether an operand was given since the last binary operation. */
	protected boolean operandEntered;

	/** Whether the last change produced a result, and whether "=" did. */
	protected boolean resultChanged, finalResult;

	protected EventListenerList listenerList = new EventListenerList();

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	public Object getStateMapProperty(String key) {
		return stateMap.get(key);
	}

	public void setStateMapProperty(String key, Object value) {
		stateMap.put(key, value);
	}

	/**
	 * Returns the amount an operation works on: the typed input, else the shown value.
	 */
	public BigDecimal getAmount() {
		return input.length() > 0 ? new BigDecimal(input) : value;
	}

	/**
	 * Appends a digit or the decimal point to the input; after an error the
	 * calculator starts over.
	 */
	public void appendInput(String key) {
		if (state.getError() != null) clear();
		if (key.equals(".") && input.indexOf('.') >= 0) return;
		if (input.equals("0")) input = "";
		input += (input.length() == 0 && key.equals(".")) ? "0." : key;
		operandEntered = true;
		changed(false, false);
	}

	/**
	 * Lets the processor change the input: a String is the new input, a number
	 * the new value to show.
	 */
	public void processInput(CalcInputProcessor processor, String key) {
		Object shown = processor.processInput(state, input, key);
		if (shown instanceof String) {
			input = (String)shown;
		} else {
			input = "";
			value = BigDecimal.valueOf(((Number)shown).doubleValue());
		}
		operandEntered = true;
		changed(input.length() == 0, false);
	}

	/**
	 * Runs an operation. One invoked immediately works on the amount at once;
	 * a binary one first applies the pending operation, then waits for its
	 * second operand. A CalcException puts its message in the error state.
	 */
	public void performOperation(CalcOperation op) {
		state.setInvokedImmediately(op.isInvokedImmediately());
		state.setShowResult(op.isShowResult());
		state.setStandalone(op.isStandalone());
		state.setError(null);
		BigDecimal amount = getAmount();
		try {
			if (op.isInvokedImmediately()) {
				BigDecimal result = op.performOperation(this, current, amount);
				value = op.isShowResult() ? result : amount;
				operandEntered = true;
			} else {
				if (pending != null && operandEntered) amount = pending.performOperation(this, current, amount);
				current = value = amount;
				pending = op;
				lastOperation = null;
				operandEntered = false;
			}
		} catch (CalcException ex) {
			fail(ex);
		}
		input = "";
		changed(op.isShowResult() && state.getError() == null, false);
	}

	/**
	 * Applies the pending operation, or repeats the last one, and gives the final result.
	 */
	public void equals() {
		state.setError(null);
		BigDecimal amount = getAmount();
		try {
			if (pending != null) {
				if (!operandEntered) amount = current;
				value = pending.performOperation(this, current, amount);
				lastOperation = pending.isRepeatable() ? pending : null;
				lastOperand = amount;
			} else if (lastOperation != null) {
				value = lastOperation.performOperation(this, amount, lastOperand);
			} else {
				value = amount;
			}
			pending = null;
			current = null;
		} catch (CalcException ex) {
			fail(ex);
		}
		input = "";
		operandEntered = false;
		changed(state.getError() == null, true);
	}

	/**
	 * Clears the input, the shown value, the running amount and the error; the
	 * memory stays.
	 */
	public void clear() {
		input = "";
		value = BigDecimal.ZERO;
		current = lastOperand = null;
		pending = lastOperation = null;
		operandEntered = false;
		state.setError(null);
		changed(false, false);
	}

	/**
	 * Shows the given value as a result to work on.
	 */
	public void setValue(BigDecimal newValue) {
		clear();
		value = newValue;
		changed(false, false);
	}

	/**
	 * Puts the message in the error state and drops the pending operation.
	 */
	protected void fail(CalcException ex) {
		state.setError(ex.getMessage());
		pending = null;
		current = null;
	}

	protected void changed(boolean result, boolean isFinal) {
		resultChanged = result;
		finalResult = isFinal;
		state.setValueChanged(input.length() == 0 && value.signum() != 0);
		state.setDisplayValue(getAmount().doubleValue());
		if (result) state.setResult(value.doubleValue());
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent event = new ChangeEvent(this);
		for (int i = listeners.length - 1; i >= 0; i -= 2) {
			((ChangeListener)listeners[i]).stateChanged(event);
		}
	}
}
