package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ButtonAutoRepeatSupport implements ChangeListener, PropertyChangeListener, ActionListener {
	public static final int REPEAT_SLOW_COUNT = 8;

	public static final int TIMEOUT_REPEAT = 200;
	public static final int TIMEOUT_REPEAT_FAST = 25;
	public static final int TIMEOUT_START = 300;

	protected DelayedInvoker delayedInvoker = new DelayedInvoker(TIMEOUT_START, this);

	//=============================================================================================
	// Konstruktor
	//=============================================================================================

	public ButtonAutoRepeatSupport() {
	}

	public ButtonAutoRepeatSupport(JButton aButton) {
		setButton(aButton);
	}

	//=============================================================================================
	// Attribute
	//=============================================================================================

	protected JButton fButton;
	protected ButtonModel fButtonModel;
	protected int fRepeatSlowCount = 0;

	//=============================================================================================
	// Methoden
	//=============================================================================================

	/**
	 * Wertet den Timer aus.
	 * 
	 * @param	aEvent	Das Aktionsereignis.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		// Ein Takt, der beim Loslassen schon eingereiht war, bleibt ohne Wirkung.
		if (fButtonModel == null || !fButtonModel.isArmed()) {
			return;
		}

		// Direkt dem ButtonModel mitteilen, dass der Button gedrückt wurde. Bei
		// Klasse DefaultButtonModel jedoch manuell.
		callButtonModelActionPerformed();

		// Wieviel mal schon wurde die Aktion ausgeführt?
		fRepeatSlowCount++;

		// Neuen AutoRepeat-Intervall ermitteln. Die Zeit für einen Intervall wird
		// immer kürzer, bis der minimale Wert erreicht ist.
		int _delayIntervall = fRepeatSlowCount < REPEAT_SLOW_COUNT ? TIMEOUT_REPEAT : TIMEOUT_REPEAT_FAST;

		delayedInvoker.takeUp(_delayIntervall);
	}

	/**
	 * Sendet bei Klasse DefaultButtonModel dem Button ein Actionevent.
	 */
	protected void callButtonModelActionPerformed() {
		if (fButtonModel instanceof DefaultButtonModel) {
			DefaultButtonModel _dbm = (DefaultButtonModel) fButtonModel;

			// Liste der Listendes Button ermitteln.
			ActionListener[] _alist = _dbm.getActionListeners();

			// Simulierendes ActionEvent erzeugen.
			ActionEvent _e = new ActionEvent(_dbm, ActionEvent.ACTION_PERFORMED, _dbm.getActionCommand());

			// An alle Listener des Buttons senden.
			for (int i = 0; i < _alist.length; i++) {
				_alist[i].actionPerformed(_e);
			}
		}
	}

	/**
	 * Liefert die Referenz auf den Button zurück, der das Autorepeat unterstützen
	 * soll.
	 * 
	 * @return	Button
	 */
	public JButton getButton() {
		return fButton;
	}

	private static String propertyNameKey;
	static {
		// Eigenschaftsnamen entschlüsseln
		String str_propertyNameKey = "";
		char[] chars_str_propertyNameKey = str_propertyNameKey.toCharArray();

		for (int i = 0; i < chars_str_propertyNameKey.length; i++) {
			char c_key;
			switch (i % 5) {
			case 0:
				c_key = (char) 67;
				break;
			case 1:
				c_key = (char) 116;
				break;
			case 2:
				c_key = (char) 95;
				break;
			case 3:
				c_key = (char) 33;
				break;
			default:
				c_key = (char) 113;
				break;
			}
			chars_str_propertyNameKey[i] ^= c_key;
		}

		String str = new String(chars_str_propertyNameKey);
		str = str.intern();
		propertyNameKey = str;
	}

	/**
	 * Beobachtert Eigenschaftsveränderungen.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() == fButton && e.getPropertyName().equals(propertyNameKey)) {
			setButtonModel((ButtonModel) e.getNewValue());
		}
	}

	/**
	 * Legt den Button fest, der das AutoRepeat unterstützen soll.
	 * 
	 * @param	button	Button, der das AutoRepeat unterstützen soll.
	 */
	public void setButton(JButton button) {
		if (fButton != null) {
			fButton.removePropertyChangeListener(this);

			// Zuordnung löschen, um alte ButtonModel zu löschen!
			setButtonModel(null);
		}

		fButton = button;

		if (fButton != null) {
			fButton.addPropertyChangeListener(this);

			// Gleich das ButtonModel vom Button ermitteln und zuweisen.
			setButtonModel(button.getModel());
		}
	}

	/**
	 * Legt das Buttonmodel fest, welches das AutoRepeat unterstützen soll.
	 * 
	 * @param	buttonModel	Buttonmodel, der das AutoRepeat unterstützen soll.
	 */
	public void setButtonModel(ButtonModel buttonModel) {
		if (fButtonModel != null) {
			fButtonModel.removeChangeListener(this);
		}

		fButtonModel = buttonModel;

		if (fButtonModel != null) {
			fButtonModel.addChangeListener(this);
		}
	}

	/**
	 * Wird aufgerufen, wenn sich der Zustand des Buttons ändert.
	 * 
	 * @param	aEvent	Änderungsereignis.
	 */
	public void stateChanged(ChangeEvent aEvent) {
		if (fButtonModel.isArmed()) {
			// Wieder bei 0 anfangen...
			fRepeatSlowCount = 0;

			// Nach Verzögerung Aktion ausführen.
			delayedInvoker.takeUp(TIMEOUT_START);
		} else {
			// Aktion abbrechen.
			delayedInvoker.stop();
		}
	}
}
