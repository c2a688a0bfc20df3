package dev.gui;

import javax.swing.JViewport;

/*
 * The viewport of the property inspector's scroll pane.
 */
public class JViewportEx extends JViewport
{
	public JViewportEx()
	{
		super();
	}
}
