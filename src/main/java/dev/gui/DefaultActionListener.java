package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// for DelayedInvoker: the listener of an invoker that was given none
class DefaultActionListener implements ActionListener
{
	DefaultActionListener()
	{
	}

	public void actionPerformed(ActionEvent e)
	{
	}
}
