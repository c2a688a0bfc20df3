package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class DelayedInvoker extends Timer {
	//=============================================================================================
	// Konstruktor
	//=============================================================================================

	public DelayedInvoker(int delay, ActionListener listener) {
		super(delay, listener);
		setRepeats(false);
	}

	public DelayedInvoker(int delay) {
		this(delay, new DefaultActionListener());
	}

	//=============================================================================================
	// Methoden
	//=============================================================================================

	/**
	 * Zusätzlicher Parameter
	 */
	protected Object fParameter = null;

	/**
	 * Führt das Ereignis über die Implementierung der Oberklasse aus.
	 *
	 * @param	invoker	Der Timer, dessen Listener benachrichtigt werden.
	 * @param	e		Das auszuführende Ereignis.
	 */
	static void dispatchActionPerformed(DelayedInvoker invoker, ActionEvent e) {
		invoker.superFireActionPerformed(e);
	}

	/**
	 * Legt die verzögerte Ausführung des Ereignisses fest.
	 *
	 * @param	e	Das Ereignis, das verzögert ausgeführt werden soll.
	 */
	protected void fireActionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ActionEventDispatch(this, e));
	}

	/**
	 * Führt Ereignis sofort aus, ohne abzuwarten.
	 */
	public void force() {
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));

		if (isRunning()) {
			stop();
		}
	}

	/**
	 * Liefert den Parameter, den die Methode
	 * <code>setParameter</code> zugewiesen hat,
	 * zurück.
	 */
	public Object getParameter() {
		return fParameter;
	}

	/**
	 * Legt einen zusätzlichen Parameter fest.
	 *
	 * @param	parameter	Zusätzlicher Parameter für Ereignisbehandlung.
	 */
	public void setParameter(Object parameter) {
		this.fParameter = parameter;
	}

	/**
	 * Startet die Uhr mit dem neuen Intervall.
	 *
	 * @param	interval		Neuer Intervall.
	 */
	public void takeUp(int interval) {
		setDelay(interval);
		
		// Manchmal ist der Initialverzögerung anders als der Verzögerung! 
		setInitialDelay( interval );

		if (isRunning()) {
			restart();
		} else {
			start();
		}
	}

	/**
	 * Startet die Uhr mit dem neuen Intervall.
	 *
	 * @param	parameter	Neuer Parameter für das Eignis.
	 * @param	interval	Neuer Intervall.
	 */
	public void takeUp(Object parameter, int interval) {
		setParameter(parameter);
		takeUp(interval);
	}

	/**
	 * Startet die Uhr erneut.
	 */
	public void takeUp() {
		if (isRunning()) {
			restart();
		} else {
			start();
		}
	}

	/**
	 * Startet die Uhr erneut.
	 *
	 * @param	parameter	Neuer Parameter für das Eignis.
	 */
	public void takeUp(Object parameter) {
		setParameter(parameter);
		takeUp();
	}

	private void superFireActionPerformed(ActionEvent e) {
		super.fireActionPerformed(e);
	}
}
