/*
 * Stores an item's icons, name and description in the action's value table, so each change reaches
 * the action's property listeners, and gives each item its own child model with a parent link. The
 * renderer, page and disabled description are null by default, and performing does nothing.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * A side bar item that keeps its values as an action does: every setter
 * tells the listeners of the change. Its children are kept in a
 * <code>DefaultSideBarModel</code>.
 */
public class DefaultSideBarItem
		extends BasicAction
		implements SideBarItem
{
	/**
	 * Value key for the large rollover icon, which Action has no key for.
	 */
	public static final String LARGE_ROLLOVER_ICON = "LargeRolloverIcon";

	/**
	 * Each item owns its child model, built with the item itself as owner.
	 */
	protected SideBarModel fChildren = new DefaultSideBarModel(this);
	protected SideBarItem fParent;

	/**
	 * Does nothing; subclasses perform the item.
	 */
	public void actionPerformed(ActionEvent event)
	{
	}

	public Object clone()
	{
		try
		{
			// The shallow copy shares the value table but not the links below.
			DefaultSideBarItem item = (DefaultSideBarItem) super.clone();
			// Dropping the copied AbstractAction listener support leaves the copy without the
			// original's listeners.
			item.changeSupport = null;
			item.fParent = null;
			// The copy starts detached: no parent and an empty child model of its own.
			item.fChildren = new DefaultSideBarModel(item);
			return item;
		} catch (CloneNotSupportedException e)
		{
			// AbstractAction is Cloneable, so this is not expected and surfaces as an error.
			throw new InternalError(e.toString());
		}
	}

	public SideBarModel getChildren()
	{
		return fChildren;
	}

	public String getDisabledDescription()
	{
		return null;
	}

	public Icon getIcon()
	{
		// Icons are read from the value table, so a putValue under the same key by any caller
		// shows here.
		return (Icon) getValue(SMALL_ICON);
	}

	public Icon getLargeIcon()
	{
		return (Icon) getValue(LARGE_ICON_KEY);
	}

	public Icon getLargeRolloverIcon()
	{
		return (Icon) getValue(LARGE_ROLLOVER_ICON);
	}

	public String getName()
	{
		return (String) getValue(NAME);
	}

	public SideBarItem getParent()
	{
		return fParent;
	}

	public Icon getRolloverIcon()
	{
		return (Icon) getValue(ROLLOVER_ICON);
	}

	public String getShortDescription()
	{
		return (String) getValue(SHORT_DESCRIPTION);
	}

	public SideBarItemRenderer getSideBarItemRenderer()
	{
		return null;
	}

	public SideBarPage getSideBarPage()
	{
		return null;
	}

	public boolean isDivider()
	{
		return false;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public void setLargeIcon(Icon icon)
	{
		putValue(LARGE_ICON_KEY, icon);
	}

	public void setLargeRolloverIcon(Icon icon)
	{
		putValue(LARGE_ROLLOVER_ICON, icon);
	}

	public void setParent(SideBarItem parent)
	{
		fParent = parent;
	}
}
