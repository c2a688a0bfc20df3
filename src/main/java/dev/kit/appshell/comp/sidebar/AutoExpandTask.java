package dev.kit.appshell.comp.sidebar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands a collapsed page something is dragged over, as a click on its
 * header would, once per drag.
 */
class AutoExpandTask
		implements ActionListener
{
	private final SideBarPage page;

	AutoExpandTask(SideBarPage page)
	{
		this.page = page;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (!page.isExpanded())
		{
			page.fireActionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, ""));
		}
		SideBarPage.setAutoExpandEnabled(page, false);
	}
}
