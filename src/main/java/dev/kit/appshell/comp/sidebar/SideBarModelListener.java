/*
 * Receives change events from a SideBarModel: each callback gets the source model and either one
 * affected item or a collection for bulk adds and removals.
 */
package dev.kit.appshell.comp.sidebar;

import java.util.Collection;
import java.util.EventListener;

public interface SideBarModelListener
		extends EventListener
{
	public void itemAdded(SideBarModel sideBarModel, SideBarItem sideBarItem);

	public void itemChanged(SideBarModel sideBarModel, SideBarItem sideBarItem);

	public void itemRemoved(SideBarModel sideBarModel, SideBarItem sideBarItem);

	public void itemsAdded(SideBarModel sideBarModel, Collection collection);

	public void itemsRemoved(SideBarModel sideBarModel, Collection collection);
}
