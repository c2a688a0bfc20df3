package dev.gui.actions;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/*
 * Base class of the actions: setters for the values an action carries.
 * Each setter stores its value under its own key, so that listeners
 * (buttons, menu items) are told of the change.
 */
public abstract class BasicAction extends AbstractAction
{
	public static final String ROLLOVER_ICON = "RolloverIcon";

	public static int counter;
	public static int stateCounter;
	public static int guardCounter;
	public static int actionCount;
	public static int guard;
	public static int tallyCount;

	public BasicAction()
	{
		super();
	}

	public void setName(String name)
	{
		putValue(Action.NAME, name);
	}

	public void setMnemonicKey(int mnemonic)
	{
		putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
	}

	public void setShortDescription(String description)
	{
		putValue(Action.SHORT_DESCRIPTION, description);
	}

	public void setIcon(Icon icon)
	{
		putValue(Action.SMALL_ICON, icon);
	}

	public void setRolloverIcon(Icon icon)
	{
		putValue(ROLLOVER_ICON, icon);
	}
}
