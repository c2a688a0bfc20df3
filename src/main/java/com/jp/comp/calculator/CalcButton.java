package com.jp.comp.calculator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * An extended JButton with a small margin that never takes focus; mouse
 * presses hand the focus to the enclosing calculator instead.
 */
public class CalcButton extends JButton {
	/**
	 * Creates a CalcButton object.
	 */
	public CalcButton() {
		setFocusPainted(false);
		setFocusable(false);
		setMargin(new Insets(1, 1, 1, 1));

		setPreferredSize(Calculator.buttonSize);
		setMinimumSize(Calculator.buttonSize);

		setForeground(new Color(0, 0, 220));

		addMouseListener(new ButtonFocusMouseListener(this));
	}

	/**
	 * Walks up the parents of the component and requests focus for the
	 * enclosing calculator.
	 */
	protected static void requestCalculatorFocus(Component component) {
		int mode = Calculator.flowFlag;
		
		Component parent = component.getParent();
		if (parent == null && mode == 0) return;
		do {
			if (parent instanceof Calculator) {
				parent.requestFocus();
				if (mode == 0) break;
			}
			parent = parent.getParent();
		} while (parent != null);
	}
}
