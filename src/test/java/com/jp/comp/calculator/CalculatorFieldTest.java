/*
 * Exercises the calculator and its text-field wrapper through simulated typing and button clicks
 * on the Swing event thread. A shared listener appends every result and fraction-digit event to
 * two lists, which the assertions read back. Typing calls the calculator's key listeners directly,
 * and clicking walks the component tree for a CalcButton with matching text, so no real focus or
 * mouse is needed. The test that shows a frame disposes it in a finally block.
 */
package com.jp.comp.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CalculatorFieldTest {
	/**
	 * Every resultChanged event in arrival order; tests read the last entry as the latest result.
	 */
	private final List results = new ArrayList();
	/**
	 * fractionDigitsChanged events, read by the division test after setFractionDigits.
	 */
	private final List digitChanges = new ArrayList();

	private final CalcResultListener listener = new CalcResultListener() {
		public void resultChanged(CalcResultEvent event) {
			results.add(event);
		}

		public void fractionDigitsChanged(CalcResultEvent event) {
			digitChanges.add(event);
		}
	};

	/** Types the keys through the calculator's key listeners. */
	static void type(Calculator calc, String keys) {
		for (int i = 0; i < keys.length(); i++) {
			// A KEY_TYPED event carries only the character, with VK_UNDEFINED as its key code,
			// which is the form KeyEvent requires for typed events.
			KeyEvent evt = new KeyEvent(calc, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i));
			KeyListener[] listeners = calc.getKeyListeners();
			// Calls each listener registered on the calculator itself, instead of dispatching the
			// event, so keyboard focus plays no part.
			for (int j = 0; j < listeners.length; j++) listeners[j].keyTyped(evt);
		}
	}

	/** Clicks the calculator's key buttons. */
	static void click(Component parent, String key) {
		Component[] children = ((java.awt.Container)parent).getComponents();
		for (int i = 0; i < children.length; i++) {
			// Clicks every matching button in the subtree, not just the first; doClick(0) presses
			// the button with no hold delay.
			if (children[i] instanceof CalcButton && key.equals(((CalcButton)children[i]).getText())) {
				((CalcButton)children[i]).doClick(0);
			} else if (children[i] instanceof java.awt.Container) {
				click(children[i], key);
			}
		}
	}

	/**
	 * Returns once every task queued on the EDT before this call has run.
	 */
	static void flush() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Test(timeout = 20000)
	public void typedAndClickedInputGoesIntoTheFieldAndToTheListeners() throws Exception {
		// One-element array so the anonymous Runnable can hand back the field it creates on the
		// EDT.
		final CalculatorField[] field = new CalculatorField[1];
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field[0] = new CalculatorField();
				field[0].addCalcResultListener(listener);
				frame.getContentPane().add(field[0]);
				frame.pack();
				frame.setVisible(true);
				// the hot key's action opens the calculator
				JComponent text = field[0].getField();
				// Finds the action bound to the hot key in the field's
				// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map and invokes it directly instead of
				// sending a key event.
				Object name = text.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(CalculatorField.DEFAULT_POPUP_CALCULATOR_HOT_KEY);
				text.getActionMap().get(name).actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, null));
			}
		});
		try {
			final Calculator calc = field[0].getCalculator();
			// Drains queued EDT work before asserting that the calculator is showing and that no
			// focus task is pending.
			flush();
			assertTrue(calc.isShowing());
			assertNull(field[0].focusTask);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					type(calc, "12.5");
					click(calc, "-");
					type(calc, "2.5");
					// After the operator, typed digits replace the display instead of appending to
					// 12.5.
					assertEquals("2.5", calc.display.getText());
					click(calc, "=");
				}
			});
			flush();
			// 12.5 - 2.5 = 10: equals shows the result without a fraction, copies it into the text
			// field, stores it as the field's value and closes the popup.
			assertEquals("10", calc.display.getText());
			assertEquals("10", ((JTextField)field[0].getField()).getText());
			assertEquals(new Double(10), field[0].getValue());
			assertFalse(calc.isShowing());
			CalcResultEvent last = (CalcResultEvent)results.get(results.size() - 1);
			assertTrue(last.isFinalResult());
			assertEquals(10, last.getResult(), 0);
			// The final event still reports two fraction digits, even though the display shows
			// none.
			assertEquals(2, last.getFractionDigits());

			// editing the text resets the value; setValue does not
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					((JTextField)field[0].getField()).setText("7");
					// The typed text 7 does not become the value; getValue reads 0 until setValue
					// supplies 1.5, which is then formatted into the text.
					assertEquals(new Double(0), field[0].getValue());
					field[0].setValue(new Double(1.5));
				}
			});
			assertEquals("1.5", ((JTextField)field[0].getField()).getText());
			assertEquals(new Double(1.5), field[0].getValue());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void squareRootSignAndMemoryKeys() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Calculator calc = new Calculator();
				type(calc, "16");
				// The square root of 16 shows 4, and ± then negates it to -4.
				click(calc, "\u221A");
				assertEquals("4", calc.display.getText());
				click(calc, "\u00B1");
				assertEquals("-4", calc.display.getText());
				// M+ puts -4 into memory; c clears the display before 10 is typed, and M-
				// subtracts it, so memory holds -4 - 10 = -14 while the display keeps 10.
				click(calc, "M+");
				type(calc, "c10");
				click(calc, "M-");
				assertEquals("10", calc.display.getText());
				click(calc, "MR");
				// MR recalls the -14.
				assertEquals("-14", calc.display.getText());
				// the sign of typed input, and a recalled operand
				type(calc, "5");
				click(calc, "\u00B1");
				assertEquals("-5", calc.display.getText());
				type(calc, "+");
				// -5 + MR (-14) = -19.
				click(calc, "MR");
				type(calc, "=");
				assertEquals("-19", calc.display.getText());
				// MC zeroes memory, so the following recall shows 0.
				click(calc, "MC");
				click(calc, "MR");
				assertEquals("0", calc.display.getText());
			}
		});
	}

	@Test
	public void operationsChainFromLeftToRightAndEqualsRepeats() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Calculator calc = new Calculator();
				calc.addCalcResultListener(listener);
				// Operators apply left to right with no precedence: 2+3 is evaluated when * is
				// typed, which displays 5.
				type(calc, "2+3*");
				assertEquals("5", calc.display.getText());
				type(calc, "4");
				KeyEvent enter = new KeyEvent(calc, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
				// Enter sent as KEY_PRESSED to the first key listener acts as equals: 5*4 = 20.
				calc.getKeyListeners()[0].keyPressed(enter);
				assertEquals("20", calc.display.getText());
				// A repeated = reapplies the last operator and operand: 20*4 = 80.
				type(calc, "=");
				assertEquals("80", calc.display.getText());
				// a second operator replaces the first
				type(calc, "c9+-2=");
				assertEquals("7", calc.display.getText());
				assertEquals(7, ((CalcResultEvent)results.get(results.size() - 1)).getResult(), 0);
			}
		});
	}

	@Test
	public void divisionByZeroShowsTheErrorStateAndFractionDigitsRound() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Calculator calc = new Calculator();
				calc.addCalcResultListener(listener);
				// 5/0 shows a message instead of a number, and the last result event is not marked
				// final.
				type(calc, "5/0=");
				assertEquals("Division by zero", calc.display.getText());
				assertFalse(((CalcResultEvent)results.get(results.size() - 1)).isFinalResult());
				// the next digit starts over
				type(calc, "1/3=");
				assertEquals("0.33", calc.display.getText());
				// Changing the digits reformats the shown result to 0.3333 and fires a
				// fractionDigitsChanged event, which is the first one in the list.
				calc.setFractionDigits(4);
				assertEquals("0.3333", calc.display.getText());
				assertEquals(4, ((CalcResultEvent)digitChanges.get(0)).getFractionDigits());
			}
		});
	}
}
