/*
 * Renders weekday captions right-aligned in the controller's header colour.
 */
package com.jp.comp.calendar;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class HeaderRenderer extends DefaultTableCellRenderer
{
	private final CalendarBase2 controller;
	
	public HeaderRenderer(CalendarBase2 controller)
	{
		this.controller = controller;
		setHorizontalAlignment(JLabel.RIGHT);
	}
	
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The superclass call sets foreground and border from the table, so the header colour and
		// the narrow empty border are applied after it on every call.
		this.setForeground(this.controller.getHeaderForeground());
		setBorder(new EmptyBorder(1, 0, 2, 1));
		return this;
	}
}
