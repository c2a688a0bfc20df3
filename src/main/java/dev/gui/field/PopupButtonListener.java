package dev.gui.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// for PopupField: the popup button toggles the popup
class PopupButtonListener implements ActionListener
{
	private final PopupField field;

	PopupButtonListener(PopupField field)
	{
		this.field = field;
	}

	public void actionPerformed(ActionEvent e)
	{
		field.btnPopup_actionPerformed(e);
	}
}
