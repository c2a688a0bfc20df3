/*
 * Action that, when itself enabled and a calendar controller exists, asks that controller to move
 * back by one NAVIGATION_WEEK step for this component.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousDayAction extends AbstractAction
{
	private final CalendarBase2 controller;

	PreviousDayAction(CalendarBase2 controller)
	{
		this.controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		if (this.isEnabled())
		{
			if (this.controller.getCalendarController() != null)
			{
				this.controller.getCalendarController().previous(this.controller, CalendarNavigator.NAVIGATION_WEEK);
			}
		}
	}
}
