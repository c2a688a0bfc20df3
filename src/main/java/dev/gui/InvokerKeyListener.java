/*
 * Forwards both key presses and typed keys to one handler of the popup menu invoker, onKeyPressed.
 */
package dev.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// for PopupMenuInvoker: alt + F10 and accelerators
class InvokerKeyListener extends KeyAdapter
{
	private final PopupMenuInvoker invoker;

	InvokerKeyListener(PopupMenuInvoker invoker)
	{
		this.invoker = invoker;
	}

	public void keyPressed(KeyEvent e)
	{
		invoker.onKeyPressed(e);
	}

	public void keyTyped(KeyEvent e)
	{
		invoker.onKeyPressed(e);
	}
}
