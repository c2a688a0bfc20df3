/*
 * Action that asks the controller to select today's date whenever it is performed.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TodayAction extends AbstractAction
{
	private final CalendarBase2 controller;
	
	TodayAction(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		this.controller.selectToday();
	}
}
