package com.jp.comp.calculator;

import dev.gui.field.PopupField;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * A text field holding a number, with a calculator that pops up from its
 * button or hot key. The calculator starts from the field's value; its final
 * result ("=") is shown in the field and becomes the value. Editing the text
 * resets the value to 0. The field's CalcResultListeners get the
 * calculator's events.
 */
public class CalculatorField extends PopupField implements CalcResultListener {
	public static final KeyStroke DEFAULT_POPUP_CALCULATOR_HOT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

	protected Calculator calculator;

	/** The number the field holds. */
	Double value;

	/** True while the field writes its own text. */
	boolean updating;

	/** The pending task that hands the focus to the calculator. */
	Runnable focusTask;

	public CalculatorField() {
		calculator = new Calculator();
		calculator.addCalcResultListener(this);
		setPopupPanel(calculator);
		JTextField field = new JTextField();
		field.setHorizontalAlignment(JTextField.RIGHT);
		field.getDocument().addDocumentListener(new DisplayDocumentListener(this));
		CalcAction action = new CalcAction(this);
		field.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DEFAULT_POPUP_CALCULATOR_HOT_KEY, action);
		field.getActionMap().put(action, action);
		setField(field);
	}

	static void handleAction(CalculatorField field, ActionEvent evt) {
		field.btnPopup_actionPerformed(evt);
	}

	protected void beforeShowPopup() {
		calculator.setValue(value != null ? value.doubleValue() : 0);
		if (focusTask == null) {
			focusTask = new FocusCalcTask(this);
			SwingUtilities.invokeLater(focusTask);
		}
	}

	public Calculator getCalculator() {
		return calculator;
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width, 100);
		return d;
	}

	public Double getValue() {
		return value;
	}

	/**
	 * Shows the number, formatted by the calculator, and holds it.
	 */
	public void setValue(Double newValue) {
		showText(newValue);
		value = newValue;
	}

	protected void showText(Double number) {
		updating = true;
		try {
			((JTextField)getField()).setText(number != null ? calculator.format(BigDecimal.valueOf(number.doubleValue())) : "");
		} finally {
			updating = false;
		}
	}

	/**
	 * A final result closes the calculator and goes into the field.
	 */
	public void resultChanged(CalcResultEvent event) {
		if (event.isFinalResult()) {
			Double result = new Double(event.getResult());
			showText(result);
			SwingUtilities.invokeLater(new SetValueTask(this, result));
			MenuSelectionManager.defaultManager().clearSelectedPath();
		}
	}

	/**
	 * Shows the value with the new number of fraction digits.
	 */
	public void fractionDigitsChanged(CalcResultEvent event) {
		if (value != null) showText(value);
	}

	/**
	 * The listeners get the calculator's events, after the field.
	 */
	public void addCalcResultListener(CalcResultListener listener) {
		calculator.addCalcResultListener(listener);
	}

	public void removeCalcResultListener(CalcResultListener listener) {
		calculator.removeCalcResultListener(listener);
	}
}
