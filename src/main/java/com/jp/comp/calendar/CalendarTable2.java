/*
 * Table for the calendar grid that hands user selection changes to the controller instead of the
 * default selection model, takes its colours from the controller and installs CalendarTableUI.
 */
package com.jp.comp.calendar;

import java.awt.Color;

import javax.swing.JTable;

class CalendarTable2 extends JTable
{
	private final CalendarBase2 controller;
	
	CalendarTable2(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void changeSelection(final int row, final int column, final boolean toggle, final boolean extend)
	{
		// Runs unless a change is already in progress with selection enabled; the kind passed says
		// which of row and column differ, and the flag is set even if neither does.
		if (!this.controller.selectionChanging || !this.controller.selectionEnabled)
		{
			if (column != this.getSelectedColumn() && row != this.getSelectedRow())
				this.controller.applySelection(row, column, CalendarNavigator.SELECTION_ROW_COLUMN_CHANGED);
			else if (column != this.getSelectedColumn())
				this.controller.applySelection(row, column, CalendarNavigator.SELECTION_COLUMN_CHANGED);
			else if (row != this.getSelectedRow())
				this.controller.applySelection(row, column, CalendarNavigator.SELECTION_ROW_CHANGED);
			this.controller.selectionChanging = true;
		}
	}

	@Override
	public Color getBackground()
	{
		// The controller is still null while the JTable constructor runs, so the inherited colour
		// is used then.
		if (this.controller == null) return super.getBackground();
		return this.controller.getBackground();
	}

	@Override
	public Color getForeground()
	{
		if (this.controller == null) return super.getForeground();
		return this.controller.getForeground();
	}

	@Override
	public void updateUI()
	{
		this.setUI(new CalendarTableUI());
	}
}
