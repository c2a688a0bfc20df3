/*
 * Popup-menu action that appends a new shortcut, named after the action itself, to the children of
 * the page's own side bar item.
 */
package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.actions.UpdatableBasicAction;

/**
 * Adds a new shortcut to the page whose popup menu shows it.
 */
class NewShortcutAction extends UpdatableBasicAction
{
	private final ShortcutsSideBarPage page;

	NewShortcutAction(ShortcutsSideBarPage page)
	{
		this.page = page;
		setName("Shortcut");
	}

	public void actionPerformed(Object source, String command)
	{
		DefaultSideBarItem item = new DefaultSideBarItem();
		item.setName(getValue(NAME).toString());
		page.getSideBarItem().getChildren().add(item);
	}

	public void update(Object source)
	{
		// Enabled only while that same child model is not read-only, since actionPerformed adds to
		// it.
		setEnabled(!page.getSideBarItem().getChildren().isReadOnly());
	}
}
