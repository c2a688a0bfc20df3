package dev.kit.appshell.comp.sidebar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the page header when its rollover or pressed state changes.
 */
class ButtonModelChangeListener
		implements ChangeListener
{
	private final SideBarPage page;

	ButtonModelChangeListener(SideBarPage page)
	{
		this.page = page;
	}

	public void stateChanged(ChangeEvent event)
	{
		page.repaint(page.getPageHeaderBounds());
	}
}
