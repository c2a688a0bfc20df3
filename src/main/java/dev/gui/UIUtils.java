package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.SystemColor;
import java.awt.Toolkit;

/*
 * Colours and paints shared by the flat buttons, toolbars and side bars.
 */
public class UIUtils
{
	public static final Color BUTTON_SHADOW = SystemColor.controlShadow;
	public static final Color BUTTON_DARK_SHADOW = SystemColor.controlDkShadow;
	public static final Color BUTTON_HIGHLIGHT = SystemColor.controlHighlight;
	public static final Color BUTTON_LIGHT_HIGHLIGHT = SystemColor.controlLtHighlight;
	public static final Color BUTTON_ROLLOVER_BG = new Color(193, 210, 238);
	public static final Color BUTTON_SELECTED_BG = new Color(225, 230, 232);
	public static final Color BUTTON_PRESSED_BG = new Color(152, 181, 226);
	public static final Color HYPERLINK = new Color(0, 51, 153);
	public static final Color HYPERLINK_ROLLOVER = new Color(51, 102, 255);

	private UIUtils()
	{
	}

	/*
	 * a vertical gradient from a lighter shade of base down to base
	 */
	public static Paint getButtonPaint(Color base, Dimension size)
	{
		Color color = base != null ? base : SystemColor.control;
		return new GradientPaint(0, 0, getBrighter(color, 0.5d), 0, size.height, color);
	}

	/*
	 * a vertical gradient over the toolbar; base may be null (the control colour is taken then)
	 */
	public static Paint getToolbarPaint(Color base, Dimension size)
	{
		Color color = base != null ? base : SystemColor.control;
		return new GradientPaint(0, 0, getBrighter(color, 0.7d), 0, size.height, getDarker(color, 0.95d));
	}

	/*
	 * each colour component multiplied by factor; a null colour stands for the control colour
	 */
	public static Color getDarker(Color color, double factor)
	{
		if(color == null)
			color = SystemColor.control;
		return new Color((int)(color.getRed() * factor), (int)(color.getGreen() * factor), (int)(color.getBlue() * factor), color.getAlpha());
	}

	// moves each colour component the given share of the way to white
	private static Color getBrighter(Color color, double share)
	{
		return new Color(color.getRed() + (int)((255 - color.getRed()) * share), color.getGreen() + (int)((255 - color.getGreen()) * share),
			color.getBlue() + (int)((255 - color.getBlue()) * share), color.getAlpha());
	}

	public static boolean isWinXPLookFeel()
	{
		return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"));
	}
}
