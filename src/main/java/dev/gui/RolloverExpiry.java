package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// for HyperlinkLabel: ends the rollover when the mouse has rested too long
class RolloverExpiry implements ActionListener
{
	private final HyperlinkLabel label;

	RolloverExpiry(HyperlinkLabel label)
	{
		this.label = label;
	}

	public void actionPerformed(ActionEvent e)
	{
		label.onMouseExited();
	}
}
