package dev.gui;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

// for JCDialog: hands the keys typed in the dialog's window to the dialog
class KeyDispatcher implements KeyEventDispatcher
{
	private final JCDialog dialog;

	KeyDispatcher(JCDialog dialog)
	{
		this.dialog = dialog;
	}

	public boolean dispatchKeyEvent(KeyEvent e)
	{
		Component component = e.getComponent();
		if(component != null && SwingUtilities.getRoot(component) == dialog)
			dialog.onAnyComponentKeyPressed(e);
		return false;
	}
}
