package com.jp.comp.calculator;

/**
 * The calculator state that operations read and write through: a map of named
 * amounts, such as the memory.
 */
public interface CalcContext {
	public Object getStateMapProperty(String key);

	public void setStateMapProperty(String key, Object value);
}
