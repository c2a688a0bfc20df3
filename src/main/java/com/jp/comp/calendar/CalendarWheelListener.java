/*
 * Turns mouse wheel turns into navigation while the component is enabled and has a calendar
 * controller: Ctrl alone moves by year, Shift alone by week and anything else by month, with
 * positive rotation going forward.
 */
package com.jp.comp.calendar;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class CalendarWheelListener implements MouseWheelListener
{
	private final CalendarBase2 controller;
	
	CalendarWheelListener(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void mouseWheelMoved(final MouseWheelEvent e)
	{
		if (this.controller.isEnabled())
		{
			if (this.controller.getCalendarController() != null)
			{
				// Modifiers are compared for equality, so Ctrl together with Shift matches neither
				// test and falls through to month navigation.
				if (e.getModifiers() == InputEvent.CTRL_MASK)
				{
					if (e.getWheelRotation() > 0)
						this.controller.getCalendarController().next(this.controller, CalendarNavigator.NAVIGATION_YEAR);
					else
						this.controller.getCalendarController().previous(this.controller, CalendarNavigator.NAVIGATION_YEAR);
					return;
				}
				if (e.getModifiers() == InputEvent.SHIFT_MASK)
				{
					if (e.getWheelRotation() > 0)
						this.controller.getCalendarController().next(this.controller, CalendarNavigator.NAVIGATION_WEEK);
					else
						this.controller.getCalendarController().previous(this.controller, CalendarNavigator.NAVIGATION_WEEK);
					return;
				}
				if (e.getWheelRotation() > 0)
					this.controller.getCalendarController().next(this.controller, CalendarNavigator.NAVIGATION_MONTH);
				else
					this.controller.getCalendarController().previous(this.controller, CalendarNavigator.NAVIGATION_MONTH);
			}
		}
	}
}
