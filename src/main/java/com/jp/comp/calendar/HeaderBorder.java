/*
 * Border for a calendar table header that draws a single line along its bottom edge. The line
 * takes the table's grid colour when horizontal lines are shown, and the system dark shadow colour
 * otherwise.
 */
package com.jp.comp.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.border.AbstractBorder;
import javax.swing.table.JTableHeader;

/**
 * Header lower border
 * 
 */
public class HeaderBorder extends AbstractBorder {
    private final CalendarBase2 calendarPanel;

    protected HeaderBorder(final CalendarBase2 calendarPanel) {
        this.calendarPanel = calendarPanel;
    }

    public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
        final Color oldColor = g.getColor();
        // The cast assumes this border is only installed on a JTableHeader.
        final JTable table = ((JTableHeader) c).getTable();
        
        // Translating makes the drawing coordinates relative to the border's origin; the reverse
        // translate restores the Graphics for later painting.
        g.translate(x, y);
        g.setColor(table.getShowHorizontalLines() ? table.getGridColor() : SystemColor.controlDkShadow);
        // Drawn on the last pixel row, height - 1, so it stays inside the border area.
        g.drawLine(0, height - 1, width, height - 1);
        g.translate(-x, -y);

        // The caller's colour is restored so later painting is not affected.
        g.setColor(oldColor);
    }
}
