package com.jp.comp.calculator;

import java.util.EventListener;

/**
 * The listener interface for receiving calculator result and fraction digit
 * changes.
 */
public interface CalcResultListener extends EventListener {
	public void resultChanged(CalcResultEvent event);

	public void fractionDigitsChanged(CalcResultEvent event);
}
