/*
 * Re-applies the model's currently selected row and column through the controller, tagged with a
 * change kind that defaults to SELECTION_TAB_PRESSED, so the same selection logic runs as for a
 * table click.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectCellAction extends AbstractAction
{
	private final CalendarBase2 controller;
	private final int changeType;
	
	SelectCellAction(final CalendarBase2 controller)
	{
		this(controller, CalendarNavigator.SELECTION_TAB_PRESSED);
	}

	SelectCellAction(final CalendarBase2 controller, final int changeType)
	{
		this.controller = controller;
		this.changeType = changeType;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		this.controller.applySelection(this.controller.model.getSelectedRow(), this.controller.model.getSelectedColumn(), this.changeType);
	}
}
