/*
 * Toggle action that sets the page's shortcuts pane to the icon size held in fBigIcons and marks
 * itself selected exactly when the pane's size matches it; ShowSmallIconsAction reuses it with
 * fBigIcons false.
 */
package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.actions.StateAction;
import dev.kit.appshell.actions.UpdatableBasicAction;

/**
 * Shows the shortcuts of a page with big icons; selected while they are.
 */
class ShowBigIconsAction extends UpdatableBasicAction implements StateAction
{
	protected final ShortcutsSideBarPage fPage;
	protected boolean fBigIcons = true;

	ShowBigIconsAction(ShortcutsSideBarPage page)
	{
		fPage = page;
		setName("Big Icons");
	}

	public void actionPerformed(Object source, String command)
	{
		fPage.getShortcutsSideBarPane().setShowBigIcons(fBigIcons);
		// Refreshes SELECTED_KEY right away so the check mark follows the new size.
		update(source);
	}

	public void update(Object source)
	{
		putValue(SELECTED_KEY, Boolean.valueOf(fPage.getShortcutsSideBarPane().isShowBigIcons() == fBigIcons));
	}
}
