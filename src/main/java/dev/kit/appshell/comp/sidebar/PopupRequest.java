package dev.kit.appshell.comp.sidebar;

import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * After a header click has re-laid out the side bar, shows the header
 * under the mouse in rollover state again.
 */
class PopupRequest
		implements Runnable
{
	private final SideBarPage page;
	private final Point screenPoint;

	PopupRequest(SideBarPage page, Point screenPoint)
	{
		this.page = page;
		this.screenPoint = screenPoint;
	}

	public void run()
	{
		Point point = new Point(screenPoint);
		SwingUtilities.convertPointFromScreen(point, page);
		page.fButtonModel.setRollover(page.isPageHeaderBoundsContains(point));
	}
}
