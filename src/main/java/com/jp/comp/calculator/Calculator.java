package com.jp.comp.calculator;

import com.jp.comp.calculator.op.AddOperation;
import com.jp.comp.calculator.op.DivideOperation;
import com.jp.comp.calculator.op.MemoryAddOperation;
import com.jp.comp.calculator.op.MemoryClearOperation;
import com.jp.comp.calculator.op.MemoryRecallOperation;
import com.jp.comp.calculator.op.MemorySubtractOperation;
import com.jp.comp.calculator.op.MultiplyOperation;
import com.jp.comp.calculator.op.SquareRootOperation;
import com.jp.comp.calculator.op.SubtractOperation;
import com.jp.comp.calculator.op.ToggleSignOperation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A calculator keypad with a display. Keys are clicked or typed (Enter gives
 * "=", Delete clears); operator keys run a CalcOperation or a
 * CalcInputProcessor on the CalcEngine. Results are told to the
 * CalcResultListeners, rounded to the fraction digits.
 */
public class Calculator extends JPanel implements ActionListener {
	/** The size of every key. */
	public static Dimension buttonSize = new Dimension(42, 26);

	public static int flowFlag;

	/** The keys, row by row. */
	protected static final String[] KEYS = {
		"MC", "MR", "M+", "M-", "C",
		"7", "8", "9", "/", "\u221A",
		"4", "5", "6", "*", "\u00B1",
		"1", "2", "3", "-", "=",
		"0", ".", "+" };

	/** The operation or input processor of each operator key. */
	protected HashMap operations = new HashMap();

	protected CalcEngine engine = new CalcEngine();

	protected JTextField display = new JTextField();

	protected int fractionDigits = 2;

	public Calculator() {
		super(new BorderLayout(0, 4));
		operations.put("MC", new MemoryClearOperation());
		operations.put("MR", new MemoryRecallOperation());
		operations.put("M+", new MemoryAddOperation());
		operations.put("M-", new MemorySubtractOperation());
		operations.put("/", new DivideOperation());
		operations.put("*", new MultiplyOperation());
		operations.put("-", new SubtractOperation());
		operations.put("+", new AddOperation());
		operations.put("\u221A", new SquareRootOperation());
		operations.put("\u00B1", new ToggleSignOperation());

		display.setEditable(false);
		display.setHorizontalAlignment(JTextField.RIGHT);
		display.addKeyListener(new CalcKeyConsumer(this));
		display.addMouseListener(new CalcFocusMouseListener(this));
		add(display, BorderLayout.NORTH);

		JPanel keys = new JPanel(new GridLayout(0, 5, 2, 2));
		for (int i = 0; i < KEYS.length; i++) {
			CalcButton button = new CalcButton();
			button.setText(KEYS[i]);
			button.addActionListener(this);
			keys.add(button);
		}
		add(keys, BorderLayout.CENTER);

		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setFocusable(true);
		addKeyListener(new CalcKeyForwarder(this));
		addMouseListener(new CalcFocusMouseListener(this));
		engine.addChangeListener(new CalcChangeListener(this));
		// the memory starts cleared
		handleKey("MC");
	}

	public void actionPerformed(ActionEvent evt) {
		handleKey(evt.getActionCommand());
	}

	/**
	 * Runs the key: an operation, "=", "C", or a digit or the decimal point.
	 */
	protected void handleKey(String key) {
		Object action = operations.get(key);
		if (action instanceof CalcOperation) {
			engine.performOperation((CalcOperation)action);
		} else if (action instanceof CalcInputProcessor) {
			engine.processInput((CalcInputProcessor)action, key);
		} else if (key.equals("=")) {
			engine.equals();
		} else if (key.equals("C")) {
			engine.clear();
		} else if (Arrays.asList(KEYS).contains(key)) {
			engine.appendInput(key);
		}
	}

	void handleKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			handleKey("=");
			evt.consume();
		} else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
			handleKey("C");
		}
	}

	void handleKeyTyped(KeyEvent evt) {
		handleKey(String.valueOf(evt.getKeyChar()).toUpperCase());
	}

	/**
	 * Shows the engine's error, input or value, and tells the listeners of a new result.
	 */
	void handleChange() {
		updateDisplay();
		if (engine.resultChanged) {
			fireCalcResult(new CalcResultEvent(this, engine.state.getResult(), engine.finalResult, fractionDigits), false);
		}
	}

	protected void updateDisplay() {
		String error = engine.state.getError();
		display.setText(error != null ? error : engine.input.length() > 0 ? engine.input : format(engine.value));
	}

	/**
	 * Formats an amount with at most the fraction digits.
	 */
	public String format(BigDecimal amount) {
		return amount.setScale(fractionDigits, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	public int getFractionDigits() {
		return fractionDigits;
	}

	public void setFractionDigits(int fractionDigits) {
		this.fractionDigits = fractionDigits;
		updateDisplay();
		fireCalcResult(new CalcResultEvent(this, fractionDigits), true);
	}

	/**
	 * Starts over with the given value shown.
	 */
	public void setValue(double value) {
		engine.setValue(BigDecimal.valueOf(value));
	}

	public void addCalcResultListener(CalcResultListener listener) {
		listenerList.add(CalcResultListener.class, listener);
	}

	public void removeCalcResultListener(CalcResultListener listener) {
		listenerList.remove(CalcResultListener.class, listener);
	}

	protected void fireCalcResult(CalcResultEvent event, boolean digitsChanged) {
		// in the order they were added
		CalcResultListener[] listeners = listenerList.getListeners(CalcResultListener.class);
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (digitsChanged) {
				listeners[i].fractionDigitsChanged(event);
			} else {
				listeners[i].resultChanged(event);
			}
		}
	}
}
