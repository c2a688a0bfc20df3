/*
 * Paints a Swing icon as a color swatch with a black outline, 32 by 8 pixels unless resized
 * through the setters. A null color draws an empty outlined box crossed by both diagonals.
 */
package com.jp.comp;

import dev.gui.actions.BasicAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColorIcon implements Icon {
	protected Color color;

	protected int width = 32;

	protected int height = 8;

	public Color getColor() {
		return color;
	}

	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	public void paintIcon(Component component, Graphics g, int x, int y) {
		boolean flag = ColorNames.useCounter;
		
		// The caller's color is saved here and restored after drawing, so painting leaves the
		// Graphics color as it found it.
		Color curColor = g.getColor();

		int w_ = getIconWidth();
		int h_ = getIconHeight();

		if (color != null) {
			g.setColor(color);
			g.fillRect(x, y, w_, h_);
		}

		g.setColor(Color.black);
		// drawRect covers w_+1 by h_+1 pixels, so the outline reaches one pixel past the filled
		// area on the right and bottom.
		g.drawRect(x, y, w_, h_);
		if (color == null) {
			g.drawLine(x, y, x + w_, y + h_);
			g.drawLine(x, y + h_, x + w_, y);
		}

		g.setColor(curColor);
		
		if (flag) BasicAction.counter++;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
