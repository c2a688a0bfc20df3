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
				if (e.getModifiers() == InputEvent.CTRL_MASK)
				{
					if (e.getWheelRotation() > 0)
						this.controller.getCalendarController().next(this.controller, 2);
					else
						this.controller.getCalendarController().previous(this.controller, 2);
					return;
				}
				if (e.getModifiers() == InputEvent.SHIFT_MASK)
				{
					if (e.getWheelRotation() > 0)
						this.controller.getCalendarController().next(this.controller, 0);
					else
						this.controller.getCalendarController().previous(this.controller, 0);
					return;
				}
				if (e.getWheelRotation() > 0)
					this.controller.getCalendarController().next(this.controller, 1);
				else
					this.controller.getCalendarController().previous(this.controller, 1);
			}
		}
	}
}
