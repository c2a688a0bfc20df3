package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.actions.UpdatableBasicAction;

import javax.swing.SwingUtilities;

/**
 * Adds a new page to the side bar of the page whose popup menu shows it.
 */
class NewPageAction extends UpdatableBasicAction
{
	private final ShortcutsSideBarPage page;

	NewPageAction(ShortcutsSideBarPage page)
	{
		this.page = page;
		setName("Page");
	}

	public void actionPerformed(Object source, String command)
	{
		DefaultSideBarItem item = new DefaultSideBarItem();
		item.setName(getValue(NAME).toString());
		((SideBar) SwingUtilities.getAncestorOfClass(SideBar.class, page)).getModel().add(item);
	}

	public void update(Object source)
	{
		setEnabled(SwingUtilities.getAncestorOfClass(SideBar.class, page) != null);
	}
}
