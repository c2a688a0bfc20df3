package dev.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/*
 * The label UI that all hyperlink labels share: while the mouse is in, the text is drawn
 * underlined in the hyperlink colour.
 */
public class HyperlinkLabelUI extends BasicLabelUI
{
	public HyperlinkLabelUI()
	{
	}

	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
	{
		HyperlinkLabel label = (HyperlinkLabel) l;
		if (!label.isMouseIn())
		{
			super.paintEnabledText(l, g, s, textX, textY);
			return;
		}
		g.setColor(label.getHyperlinkColor());
		BasicGraphicsUtils.drawStringUnderlineCharAt(l, (Graphics2D) g, s, l.getDisplayedMnemonicIndex(), textX, textY);
		int width = (int) BasicGraphicsUtils.getStringWidth(l, l.getFontMetrics(l.getFont()), s);
		g.drawLine(textX, textY + 1, textX + width - 1, textY + 1);
	}
}
