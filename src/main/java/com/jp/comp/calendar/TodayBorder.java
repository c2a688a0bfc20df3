package com.jp.comp.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

/**
 * Border of today's cell, in the colour and thickness of the calendar it is painted in
 * (day renderers are shared and paint inside the calendar's table).
 */
class TodayBorder extends AbstractBorder {
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		CalendarBase2 calendar = (CalendarBase2) SwingUtilities.getAncestorOfClass(CalendarBase2.class, c);
		if (calendar != null) {
			Color oldColor = g.getColor();
			g.setColor(calendar.getTodayBorderColor());
			for (int i = 0; i < calendar.getTodayBorderThickness(); i++) {
				g.drawRect(x + i, y + i, width - 2 * i - 1, height - 2 * i - 1);
			}
			g.setColor(oldColor);
		}
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		CalendarBase2 calendar = (CalendarBase2) SwingUtilities.getAncestorOfClass(CalendarBase2.class, c);
		int thickness = calendar == null ? 0 : calendar.getTodayBorderThickness();
		insets.set(thickness, thickness, thickness, thickness);
		return insets;
	}
}
