/*
 * Paints a button border in one of three styles chosen from the button model and reports 2-pixel
 * insets. With rollover on, and unless the button is pressed but not armed, it draws a sunken
 * frame for pressed-and-armed or selected buttons and a raised two-level frame otherwise. Without
 * rollover it draws a flat frame with one shadow line. The shadow color switches to the dark
 * shadow when the parent's background equals the normal shadow, so the edge stays visible.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicBorders;

public class SideBarPageHeaderRenderer$RolloverButtonBorder
		extends BasicBorders.ButtonBorder
{
	public SideBarPageHeaderRenderer$RolloverButtonBorder(Color shadow, Color darkShadow, Color highlight, Color lightHighlight)
	{
		super(shadow, darkShadow, highlight, lightHighlight);
	}

	public Insets getBorderInsets(Component component, Insets insets)
	{
		// Writes into the caller's Insets object and returns it, replacing whatever the base
		// border would compute.
		insets.top = 2;
		insets.right = 2;
		insets.bottom = 2;
		insets.left = 2;
		return insets;
	}

	public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
	{
		AbstractButton abstractButton = (AbstractButton) component;
		ButtonModel buttonModel = abstractButton.getModel();
		Color color = shadow;
		Component parent = abstractButton.getParent();
		// A parent painted in the shadow color would hide the shadow lines, so the darker shadow
		// is used.
		if (parent != null && parent.getBackground().equals(shadow))
		{
			color = darkShadow;
		}
		// Pressed but not armed means the press was dragged off the button; that case gets the
		// flat style.
		if (buttonModel.isRollover() && (!buttonModel.isPressed() || buttonModel.isArmed()))
		{
			Color savedColor = graphics.getColor();
			graphics.translate(x, y);
			// && binds before ||, so this is sunken when pressed and armed, or when selected.
			if (buttonModel.isPressed() && buttonModel.isArmed() || buttonModel.isSelected())
			{
				graphics.setColor(color);
				// Sunken: the shadow frame is drawn first, then right and bottom edges are
				// overdrawn in light highlight.
				graphics.drawRect(0, 0, width - 1, height - 1);
				graphics.setColor(lightHighlight);
				graphics.drawLine(width - 1, 0, width - 1, height - 1);
				graphics.drawLine(0, height - 1, width - 1, height - 1);
			}
			else
			{
				// Raised: light outer frame, dark shadow on right and bottom, and an inner shadow
				// line one pixel in.
				graphics.setColor(lightHighlight);
				graphics.drawRect(0, 0, width - 1, height - 1);
				graphics.setColor(darkShadow);
				graphics.drawLine(width - 1, 0, width - 1, height - 1);
				graphics.drawLine(0, height - 1, width - 1, height - 1);
				graphics.setColor(color);
				graphics.drawLine(width - 2, 1, width - 2, height - 2);
				graphics.drawLine(1, height - 2, width - 2, height - 2);
			}
			// Restores translation and color because the Graphics is reused for later painting.
			graphics.translate(-x, -y);
			graphics.setColor(savedColor);
			return;
		}
		// Flat state: a light frame with a single shadow line on the right and bottom.
		graphics.setColor(lightHighlight);
		graphics.drawRect(0, 0, width - 1, height - 1);
		graphics.setColor(color);
		graphics.drawLine(width - 1, 0, width - 1, height - 1);
		graphics.drawLine(0, height - 1, width - 1, height - 1);
	}
}
