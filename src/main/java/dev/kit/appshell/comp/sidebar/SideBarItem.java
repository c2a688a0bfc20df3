package dev.kit.appshell.comp.sidebar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * An entry of a side bar: a page or a shortcut on a page. It is performed
 * when its page is expanded or the shortcut is clicked, and tells its
 * listeners of every change.
 */
public interface SideBarItem
		extends Action, Cloneable
{
	/**
	 * Returns a copy without listeners and parent.
	 */
	public Object clone();

	/**
	 * Returns the items of this page; their parent is this item.
	 */
	public SideBarModel getChildren();

	public String getDisabledDescription();

	public Icon getIcon();

	public Icon getLargeIcon();

	public Icon getLargeRolloverIcon();

	/**
	 * Returns the text shown; it names the page's preferences node, too.
	 */
	public String getName();

	public SideBarItem getParent();

	public Icon getRolloverIcon();

	public String getShortDescription();

	/**
	 * Returns the renderer of the page header, or null for the default one.
	 */
	public SideBarItemRenderer getSideBarItemRenderer();

	/**
	 * Returns the page to show for this item, or null for a default page.
	 */
	public SideBarPage getSideBarPage();

	public boolean isDivider();

	public boolean isReadOnly();

	public void setParent(SideBarItem parent);
}
