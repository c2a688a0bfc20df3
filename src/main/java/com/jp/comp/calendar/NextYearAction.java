/*
 * Action that, when itself enabled and a calendar controller exists, asks that controller to move
 * forward by one NAVIGATION_YEAR step for this component.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextYearAction extends AbstractAction
{
	private final CalendarBase2 controller;
	
	NextYearAction(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		if (this.isEnabled())
		{
			if (this.controller.getCalendarController() != null)
			{
				this.controller.getCalendarController().next(this.controller, CalendarNavigator.NAVIGATION_YEAR);
			}
		}
	}
}
