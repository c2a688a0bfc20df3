package dev.kit.appshell.comp.sidebar;

/**
 * Shows the shortcuts of a page with small icons; selected while they are.
 */
class ShowSmallIconsAction extends ShowBigIconsAction
{
	ShowSmallIconsAction(ShortcutsSideBarPage page)
	{
		super(page);
		fBigIcons = false;
		setName("Small Icons");
	}
}
