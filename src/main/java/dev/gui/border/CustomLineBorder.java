/*
 * Paints a one pixel line in a single colour on each side chosen at construction and reserves one
 * pixel of inset on exactly those sides.
 */
package dev.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/*
 * One pixel lines on the chosen sides, in one colour.
 */
public class CustomLineBorder extends AbstractBorder
{
	protected boolean fTop;
	protected boolean fLeft;
	protected boolean fBottom;
	protected boolean fRight;
	protected Color fColor;

	public CustomLineBorder(boolean top, boolean left, boolean bottom, boolean right, Color color)
	{
		fTop = top;
		fLeft = left;
		fBottom = bottom;
		fRight = right;
		fColor = color;
	}

	public Insets getBorderInsets(Component c, Insets insets)
	{
		// Fills and returns the given Insets instead of allocating a new one.
		insets.top = fTop ? 1 : 0;
		insets.left = fLeft ? 1 : 0;
		insets.bottom = fBottom ? 1 : 0;
		insets.right = fRight ? 1 : 0;
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color oldColor = g.getColor();
		g.setColor(fColor);
		// Lines end at width - 1 and height - 1 because the last pixel of a 10 px wide area is at
		// x + 9.
		if (fTop)
			g.drawLine(x, y, x + width - 1, y);
		if (fLeft)
			g.drawLine(x, y, x, y + height - 1);
		if (fBottom)
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		if (fRight)
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		// Restoring the colour keeps the border from changing later painting.
		g.setColor(oldColor);
	}

	public void setColor(Color color)
	{
		fColor = color;
	}
}
