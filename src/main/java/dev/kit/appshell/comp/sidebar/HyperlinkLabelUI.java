package dev.kit.appshell.comp.sidebar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;

/**
 * The arrow of a side bar scroll button, up or down; grey while the
 * button is disabled.
 */
class HyperlinkLabelUI
		implements Icon
{
	protected boolean fUp;

	HyperlinkLabelUI(boolean up)
	{
		fUp = up;
	}

	public int getIconHeight()
	{
		return 5;
	}

	public int getIconWidth()
	{
		return 5;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(c.isEnabled() ? Color.black : SystemColor.controlShadow);
		for (int i = 0; i < 3; i++)
		{
			int row = fUp ? 3 - i : i + 1;
			g.drawLine(x + i, y + row, x + 4 - i, y + row);
		}
	}
}
