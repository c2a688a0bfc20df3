/*
 * Draws the tip text one line per line break, sized to the widest line and to the line count.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/*
 * A tool tip that shows each line of its text on a line of its own and is sized to fit them.
 */
public class MultiLineToolTip extends JToolTip
{
	public MultiLineToolTip()
	{
		super();
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		String[] lines = getLines();
		int width = 0;
		for (int i = 0; i < lines.length; i++)
			width = Math.max(width, SwingUtilities.computeStringWidth(fm, lines[i]));
		Insets insets = getInsets();
		return new Dimension(width + insets.left + insets.right + 6, fm.getHeight() * lines.length + insets.top + insets.bottom + 4);
	}

	protected void paintComponent(Graphics g)
	{
		if (isOpaque())
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		Insets insets = getInsets();
		String[] lines = getLines();
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], insets.left + 3, insets.top + 2 + fm.getAscent() + i * fm.getHeight());
	}

	private String[] getLines()
	{
		String text = getTipText();
		// \r\n is tried first so that it counts as one break; an empty tip gives one empty line.
		return text != null ? text.split("\r\n|\r|\n") : new String[0];
	}
}
