/*
 * Defines an ordered, index-addressed set of sidebar items under a parent item, with listener
 * registration for change events and a read-only query.
 */
package dev.kit.appshell.comp.sidebar;

import java.util.List;

public interface SideBarModel
{
	public void add(SideBarItem sideBarItem, int index);

	public void add(SideBarItem sideBarItem);

	public void addSideBarModelListener(SideBarModelListener listener);

	public void clear();

	public SideBarItem get(int index);

	public List getItems();

	public SideBarItem getParent();

	public int getSize();

	public boolean isReadOnly();

	public SideBarItem remove(int index);

	public boolean remove(SideBarItem sideBarItem);

	public void removeSideBarModelListener(SideBarModelListener listener);
}
