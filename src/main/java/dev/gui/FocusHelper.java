/*
 * When the component it listens to is shown, moves keyboard focus to the given component. A
 * JComponent first tries requestDefaultFocus and falls back to requestFocus if that fails.
 */
package dev.gui;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

public class FocusHelper extends ComponentAdapter
{
	protected Component fFocusComponent;
	
	public FocusHelper(Component focusComponent)
	{
		fFocusComponent = focusComponent;
	}
	
	public void componentShown(ComponentEvent event)
	{
		if (fFocusComponent instanceof JComponent)
		{
			if (!((JComponent) fFocusComponent).requestDefaultFocus())
			{
				fFocusComponent.requestFocus();
			}
		}
		else
		{
			fFocusComponent.requestFocus();
		}
	}
	
}
