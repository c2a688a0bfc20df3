/*
 * Forwards mouse presses, releases and clicks to matching handlers of the popup menu invoker,
 * which holds all the logic; no state is kept here.
 */
package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// for PopupMenuInvoker
class InvokerMouseListener extends MouseAdapter
{
	private final PopupMenuInvoker invoker;

	InvokerMouseListener(PopupMenuInvoker invoker)
	{
		this.invoker = invoker;
	}

	public void mousePressed(MouseEvent e)
	{
		invoker.onMousePressed(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		invoker.onMouseReleased(e);
	}

	public void mouseClicked(MouseEvent e)
	{
		invoker.onMouseClicked(e);
	}
}
