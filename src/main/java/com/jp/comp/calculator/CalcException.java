package com.jp.comp.calculator;

import java.text.MessageFormat;

/**
 * This type of Exception is thrown from CalcOperation.performOperation()
 * when an operation could not take place.
 */
public class CalcException extends Exception {
	public CalcException(String msg, Object[] args) {
		super(format(msg, args));
	}
	public CalcException(String s) {
		super(s);
	}
	
	protected static String format(String msg, Object[] args) {
		return MessageFormat.format(msg, args);
	}
}
