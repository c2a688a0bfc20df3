/*
 * Paints one sidebar shortcut entry. paint lays out the icon and text inside the component's
 * insets, using the button's target width rather than its real width. It then draws an optional
 * divider line, a framed background behind the icon for the rollover, pressed and selected states,
 * the icon itself, and the text, which is underlined on rollover when hyperlink display is on. The
 * layout rectangles are static and reset on every paint, so all instances share them and painting
 * relies on running on one thread at a time.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.text.View;

class ShortcutSideBarRendererUI extends BasicLabelUI
{
	/**
	 * Frame colours for the icon background; paintButtonBackground swaps shadow for darkShadow
	 * when the parent's background equals shadow, so the frame stays visible against it.
	 */
	protected Color shadow = UIUtils.BUTTON_SHADOW;
	protected Color darkShadow = UIUtils.BUTTON_DARK_SHADOW;
	protected Color highlight = UIUtils.BUTTON_HIGHLIGHT;
	protected Color lightHighlight = UIUtils.BUTTON_LIGHT_HIGHLIGHT;
	protected Color highlightBg = UIUtils.BUTTON_ROLLOVER_BG;
	protected Color selectedBg = UIUtils.BUTTON_SELECTED_BG;
	protected Color pressedBg = UIUtils.BUTTON_PRESSED_BG;
	/**
	 * Client property key that paint looks up to fetch a text View; when a View is stored under
	 * it, that View renders the text into textRect.
	 */
	private static String viewPropertyKey = decode("");

	/**
	 * Passed to getInsets so Swing can fill and return this shared object instead of allocating
	 * new Insets on each paint.
	 */
	private static Insets zeroInsets = new Insets(0, 0, 0, 0);
	/**
	 * Shared scratch rectangles that layoutCL writes into; paint resets them before each layout,
	 * so values never carry over between components.
	 */
	private static Rectangle viewRect = new Rectangle();
	private static Rectangle iconRect = new Rectangle();
	private static Rectangle textRect = new Rectangle();

	// strings are stored XOR-encoded
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key cycles through five values by character position, and the result is interned
			// so equal decoded strings share one instance.
			switch (i % 5)
			{
				case 0:
					key = 38;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 114;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns with nothing drawn when both icon and text are null; otherwise layoutCL fills
	 * iconRect and textRect within viewRect and returns the text, possibly clipped to fit the
	 * width.
	 */
	public void paint(Graphics g, JComponent c)
	{
		boolean opaqueFlag = SideBarPage.opaqueFlag;
		ShortcutSideBarRenderer button = (ShortcutSideBarRenderer)c;
		String text = button.getText();
		// A disabled button shows its disabled icon, so the null check below also covers a
		// disabled button without one.
		Icon icon = (button.isEnabled()) ? button.getIcon() : button.getDisabledIcon();

		if ((icon == null) && (text == null))
		{
			return;
		}

		g.setFont(c.getFont());
		FontMetrics fm = g.getFontMetrics();

		Insets i = c.getInsets(zeroInsets);

		viewRect.x = i.left;
		viewRect.y = i.top;
		// With insets of 4 on the left and right and a target width of 120, the text and icon are
		// laid out in 112 pixels, whatever the component's current width is.
		viewRect.width = button.getTargetWidth() - (i.left + i.right);
		viewRect.height = c.getHeight() - (i.top + i.bottom);

		iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
		textRect.x = textRect.y = textRect.width = textRect.height = 0;

		String actualText = layoutCL(button, fm, text, icon, viewRect, iconRect, textRect);

		if (button.fDivider)
		{
			g.setColor(Color.white);
			// The line runs from 2 pixels inside the left edge to 4 inside the right, at row (y +
			// height) / 2; with y 2 and height 20 that is row 11.
			g.drawLine(viewRect.x + 2, (viewRect.y + viewRect.height) / 2,
					   viewRect.x + viewRect.width - 4, (viewRect.y + viewRect.height) / 2);
		}

		/* Draw the button box */
		if (icon != null)
		{
			// The background goes only around the icon and is painted first, so the icon is drawn
			// over it.
			paintButtonBackground(g, iconRect, button);

			boolean isPressed = button.getModel().isPressed();
			// While pressed, the icon shifts one pixel right and down, which gives a pushed-in
			// look against the sunken frame.
			int offset = (isPressed ? 1 : 0);

			icon.paintIcon(c, g, iconRect.x + offset, iconRect.y + offset);
		}

		/* Draw the Text */
		if (text != null)
		{
			View v = (View)c.getClientProperty(viewPropertyKey);
			if (v != null)
			{
				v.paint(g, textRect);
				if (!opaqueFlag)
				{
					return;
				}
			}

			int textX = textRect.x;
			// textRect.y is the top of the text box, so the ascent is added to reach the baseline
			// the text drawing methods expect.
			int textY = textRect.y + fm.getAscent();

			if (button.isEnabled())
			{
				/* paint the text normally */
				paintEnabledText(button, g, actualText, textX, textY);
				if (opaqueFlag)
				{
					paintDisabledText(button, g, actualText, textX, textY);
				}
			}
			else
			{ /* disabled state */
				paintDisabledText(button, g, actualText, textX, textY);
			}

			if (button.fShowHyperlink)
			{
				ButtonModel buttonModel = button.fModel;
				// The underline follows the rollover state of fModel, not of getModel().
				if (buttonModel.isRollover())
				{
					// draw a line beneath the title
					g.setColor(button.getForeground());
					// The underline sits UNDERLINE_OFFSET pixels below the baseline and spans the
					// full laid-out text width.
					g.drawLine(textX, textY + ShortcutSideBarRenderer.UNDERLINE_OFFSET, textX + textRect.width, textY + ShortcutSideBarRenderer.UNDERLINE_OFFSET);
				}
			}
		}
	}

	private void paintButtonBackground(Graphics g, Rectangle r, ShortcutSideBarRenderer button)
	{
		boolean opaqueFlag = SideBarPage.opaqueFlag;
		// Grows the icon rectangle by HGAP - 1 on each side and VGAP - 1 above and below; if HGAP
		// were 4, a 16-wide icon at x 10 would get a frame at x 7 that is 22 wide.
		int x = r.x - ShortcutSideBarRenderer.HGAP + 1;
		int y = r.y - ShortcutSideBarRenderer.VGAP + 1;
		int width = r.width + (ShortcutSideBarRenderer.HGAP * 2 - 2);
		int height = r.height + (ShortcutSideBarRenderer.VGAP * 2 - 2);

		ButtonModel model = button.getModel();

		Color shadow = this.shadow;

		Component parent = button.getParent();
		if (parent != null && parent.getBackground().equals(this.shadow))
		{
			shadow = darkShadow;
		}

		Graphics2D g2 = (Graphics2D)g;

		Dimension d = new Dimension(width, height);

		// Rollover is skipped when the button is pressed but not armed, which is the case where
		// the mouse was held and dragged off the button.
		if (model.isRollover() && !(model.isPressed() && !model.isArmed()))
		{
			Color oldColor = g.getColor();

			// Drawing is done at the origin after translating, and the translation is undone
			// before either return path continues.
			g.translate(x, y);
			boolean paintRollover = true;
			if (model.isPressed())
			{
				// Pressed state: gradient fill, a shadow outline, then highlight lines on the
				// right and bottom edges for a sunken look.
				g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_PRESSED_BG, d));
				g2.fillRect(0, 0, width - 1, height - 1);

				g.setColor(shadow);
				g.drawRect(0, 0, width - 1, height - 1);

				g.setColor(highlight);
				g.drawLine(width - 1, 0, width - 1, height - 1);
				g.drawLine(0, height - 1, width - 1, height - 1);
				paintRollover = opaqueFlag;
			}

			if (paintRollover)
			{
				g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_ROLLOVER_BG, d));
				g2.fillRect(0, 0, width - 1, height - 1);

				g.setColor(lightHighlight);
				g.drawRect(0, 0, width - 1, height - 1);
			}

			g.translate(-x, -y);

			g.setColor(oldColor);
			if (!opaqueFlag)
			{
				return;
			}
		}

		// A selected entry gets its own gradient fill and a highlight outline.
		if (model.isSelected())
		{
			g.translate(x, y);

			g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_SELECTED_BG, d));
			g2.fillRect(0, 0, width - 1, height - 1);

			g.setColor(highlight);
			g.drawRect(0, 0, width - 1, height - 1);

			g.translate(-x, -y);
		}
	}
}
