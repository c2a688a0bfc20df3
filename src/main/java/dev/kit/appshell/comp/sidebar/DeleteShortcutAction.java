package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.actions.UpdatableBasicAction;

/**
 * Removes the shortcut where the page's popup menu was opened.
 */
class DeleteShortcutAction extends UpdatableBasicAction
{
	private final ShortcutsSideBarPage page;

	DeleteShortcutAction(ShortcutsSideBarPage page)
	{
		this.page = page;
		setName("Delete");
	}

	public void actionPerformed(Object source, String command)
	{
		SideBarItem item = getShortcut();
		if (item != null)
		{
			item.getParent().getChildren().remove(item);
		}
	}

	/**
	 * Returns the shortcut at the popup's click point, if it may be deleted.
	 */
	protected SideBarItem getShortcut()
	{
		SideBarItem item = page.getPopupClickPoint() == null ? null : page.getSideBarItemForLocation(page.getPopupClickPoint());
		return item == null || item == page.getSideBarItem() || item.isReadOnly() ? null : item;
	}

	public void update(Object source)
	{
		setEnabled(getShortcut() != null);
	}
}
