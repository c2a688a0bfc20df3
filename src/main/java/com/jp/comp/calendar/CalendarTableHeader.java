/*
 * Table header whose background follows the controller, falling back to the inherited colour while
 * the controller is still null during construction.
 */
package com.jp.comp.calendar;

import java.awt.Color;

import javax.swing.table.JTableHeader;

class CalendarTableHeader extends JTableHeader
{
	private final CalendarBase2 controller;
	
	CalendarTableHeader(final CalendarBase2 controller)
	{
		this.controller = controller;
	}
	
	@Override
	public Color getBackground()
	{
		if (this.controller == null) return super.getBackground();
		return this.controller.getBackground();
	}
}
