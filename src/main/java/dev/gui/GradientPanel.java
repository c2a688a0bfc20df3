/*
 * A JPanel that fills itself with a horizontal gradient. The gradient starts at the left edge with
 * fStartColor, or with a darker shade of the background when that is null, and ends at the right
 * edge with the background colour.
 */
package dev.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class GradientPanel extends JPanel
{
	protected Color fStartColor;
	
	public GradientPanel()
	{
		super();
	}

	public GradientPanel(boolean doubleBuffered)
	{
		super(doubleBuffered);
	}
	
	public GradientPanel(LayoutManager layoutManager)
	{
		super(layoutManager);
	}

	public GradientPanel(LayoutManager layoutManager, boolean doubleBuffered)
	{
		super(layoutManager, doubleBuffered);
	}

	public Color getStartColor()
	{
		return fStartColor;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
		Paint oldPaint = g2.getPaint();
		
		Rectangle bounds = getBounds();
		Color c = getBackground();
		
		// Only the size from getBounds is used. The gradient runs along the vertical middle, and
		// the fill leaves out the top row, the bottom row and the two right columns: at 100x40 it
		// covers x 0 to 97 and y 1 to 38.
		g2.setPaint(new GradientPaint(0, bounds.height / 2, (fStartColor == null) ? UIUtils.getDarker(c, 0.9F) : fStartColor, bounds.width, bounds.height / 2, c));
		g2.fill(new Rectangle(0, 1, bounds.width - 2, bounds.height - 2));
		
		g2.setPaint(oldPaint);
	}
	
	public void setStartColor(Color startColor)
	{
		fStartColor = startColor;
	}
	
}
