package dev.kit.appshell.comp.sidebar;

import javax.swing.DefaultListSelectionModel;

/**
 * Same as super plus:
 * Ignores selection removal in single selection mode and revalidates
 * the side bar when switching to or from single selection mode
 */
class SideBarSelectionModel extends DefaultListSelectionModel
{
	private final SideBar sideBar;

	SideBarSelectionModel(SideBar sideBar)
	{
		this.sideBar = sideBar;
	}

	public void removeSelectionInterval(int index0, int index1)
	{
		if (getSelectionMode() == SINGLE_SELECTION)
		{
			return;
		}
		super.removeSelectionInterval(index0, index1);
	}

	public void setSelectionMode(int selectionMode)
	{
		if (getSelectionMode() == selectionMode)
			return;
		boolean useSuperRevalidate = getSelectionMode() == SINGLE_SELECTION ||
										selectionMode == SINGLE_SELECTION;
		super.setSelectionMode(selectionMode);
		if (useSuperRevalidate)
			sideBar.revalidate();
	}
}
