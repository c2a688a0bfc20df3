package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectCellAction extends AbstractAction
{
	private final CalendarBase2 controller;
	
	SelectCellAction(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void actionPerformed(final ActionEvent arg0)
	{
		this.controller.applySelection(this.controller.model.getSelectedRow(), this.controller.model.getSelectedColumn(), 3);
	}
}
