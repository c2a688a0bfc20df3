package dev.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// for JCDialog: keeps a soft-resizable dialog within its size range
class ResizeListener extends ComponentAdapter
{
	private final JCDialog dialog;

	ResizeListener(JCDialog dialog)
	{
		this.dialog = dialog;
	}

	public void componentResized(ComponentEvent e)
	{
		dialog.componentResized(e);
	}
}
