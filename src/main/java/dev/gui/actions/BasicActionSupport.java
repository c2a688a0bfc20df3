package dev.gui.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;

/*
 * Links a button to the values of its action that AbstractButton does not
 * handle itself (the rollover icon) and follows their changes.
 */
public class BasicActionSupport implements PropertyChangeListener
{
	protected AbstractButton fButton;

	public BasicActionSupport(AbstractButton button)
	{
		fButton = button;
	}

	/*
	 * called before the button gets its new action
	 */
	public void actionChange(Action newAction, Action oldAction)
	{
		if(oldAction != null)
			oldAction.removePropertyChangeListener(this);
		if(newAction != null)
		{
			newAction.removePropertyChangeListener(this);
			newAction.addPropertyChangeListener(this);
			fButton.setRolloverIcon((Icon)newAction.getValue(BasicAction.ROLLOVER_ICON));
		}
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if(BasicAction.ROLLOVER_ICON.equals(e.getPropertyName()))
			fButton.setRolloverIcon((Icon)e.getNewValue());
	}
}
