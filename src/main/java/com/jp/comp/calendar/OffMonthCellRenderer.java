/*
 * Narrows the off-month filter: previous-month and next-month cells are each passed on only when
 * their own setting on the CalendarTable is on, and the base check still requires
 * isShowOffMonthDays as well.
 */
package com.jp.comp.calendar;

import java.awt.Component;

public class OffMonthCellRenderer extends CalendarCellRenderer
{
	private final CalendarTable view;
	
	public OffMonthCellRenderer(final CalendarTable view, final CalendarBase2 controller)
	{
		super(view, controller);
		this.view = view;
	}

	@Override
	protected void prepareCell(CalendarDay item, Component component)
	{
		boolean showPrevDays = ((CalendarTable) controller).isShowPrevMonthDays();
		boolean showNextDays = ((CalendarTable) controller).isShowNextMonthDays();

		if (item.getMonthType() == 0 || (item.getMonthType() == -1 && (showPrevDays)) || (item.getMonthType() == 1 && (showNextDays)))
		{
			super.prepareCell(item, component);
		}
	}
}
