package com.jp.comp.calendar;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Paints an additional vertical grid line left of the first column
 */
public class CalendarTableUI extends BasicTableUI
{
	protected CalendarTableUI()
	{
	}

	@Override
	public void paint(final Graphics g, final JComponent c)
	{
		super.paint(g, c);
		if (this.table.getShowVerticalLines())
		{
			g.setColor(this.table.getGridColor());
			g.drawLine(0, 0, 0, this.table.getHeight());
		}
	}
}
