/*
 * Lays out a sidebar scroll pane with two scroll buttons pinned to its right edge, up at the top
 * and down at the bottom, each GAP pixels in from the corners. The standard layout runs first to
 * size the viewport. The scroll pane then decides the buttons' visibility, and if either button
 * shows, the viewport is narrowed so the buttons do not cover its content.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.ScrollPaneLayout;

class SideBarScrollPaneLayout extends ScrollPaneLayout
{
	public static final int GAP = 2;
	private final SideBarScrollPane scrollPane;

	SideBarScrollPaneLayout(SideBarScrollPane scrollPane)
	{
		this.scrollPane = scrollPane;
	}

	public void layoutContainer(Container parent)
	{
		super.layoutContainer(parent);

		int availWidth = parent.getWidth();
		int availHeight = parent.getHeight();

		Dimension upSize = scrollPane.btnScrollUp.getPreferredSize();
		scrollPane.btnScrollUp.setBounds(availWidth - upSize.width - GAP, GAP, upSize.width, upSize.height);
		Dimension downSize = scrollPane.btnScrollDown.getPreferredSize();
		scrollPane.btnScrollDown.setBounds(availWidth - downSize.width - GAP, availHeight - downSize.height - GAP, downSize.width, downSize.height);

		scrollPane.updateScrollButtons();

		if (scrollPane.btnScrollUp.isVisible() || scrollPane.btnScrollDown.isVisible())
		{
			// shrink the viewport to leave room for the scroll buttons
			getViewport().setSize(getViewport().getWidth() - downSize.width - (GAP << 1), getViewport().getHeight());
		}
	}
}
