/*
 * Passes the source of each button press to the dialog, which tells OK, Cancel and Help apart by
 * that source.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// for OkCancelHelpDialog: its three buttons
class OkCancelHelpListener implements ActionListener
{
	private final OkCancelHelpDialog dialog;

	OkCancelHelpListener(OkCancelHelpDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.buttonPressed(e.getSource());
	}
}
