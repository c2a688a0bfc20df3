/*
 * Runs each time the pane's delayed invoker fires and, while the pressed button stays armed,
 * scrolls one step and schedules itself again.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;

/**
 * Scrolls the pane on while a scroll button is held down.
 */
class AutoScrollListener
		implements ActionListener
{
	private final SideBarScrollPane pane;

	AutoScrollListener(SideBarScrollPane pane)
	{
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent event)
	{
		// A null or disarmed model ends the repeat, as nothing is rescheduled.
		ButtonModel model = (ButtonModel) pane.fAutoScrollInvoker.getParameter();
		if (model != null && model.isArmed())
		{
			pane.scroll(model == pane.btnScrollUp.getModel());
			pane.fAutoScrollInvoker.takeUp(SideBarScrollPane.AUTOSCROLL_REPEAT_DELAY);
		}
	}
}
