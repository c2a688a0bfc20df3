/*
 * Paints ThinBevelBorder and GradientPanel into ARGB images and checks single pixels. Given
 * colours are compared exactly; colours derived from the background are compared with brighter and
 * darker; gradient ends are compared within a tolerance.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class PaintTest {

	static BufferedImage render(JComponent c, int width, int height) {
		c.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		c.paint(image.getGraphics());
		return image;
	}

	@Test
	public void thinBevelBorderPaintsOnePixelBevels() {
		JPanel panel = new JPanel();
		panel.setBackground(new Color(100, 150, 200));
		// In a raised bevel the top and left edges take the first colour, white, and the bottom
		// and right edges the second, black.
		panel.setBorder(new ThinBevelBorder(ThinBevelBorder.RAISED, Color.WHITE, Color.BLACK));
		BufferedImage image = render(panel, 20, 10);
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 5));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 0));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(19, 5));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(10, 9));
		// Pixel (1, 1) already shows the background, so each bevel line is one pixel thick.
		assertEquals(panel.getBackground().getRGB(), image.getRGB(1, 1));

		panel.setBorder(new ThinBevelBorder());
		image = render(panel, 20, 10);
		// Without explicit colours the border derives them from the background: the left edge is
		// darker twice over and the bottom edge brighter.
		assertEquals(panel.getBackground().darker().darker().getRGB(), image.getRGB(0, 5));
		assertEquals(panel.getBackground().brighter().getRGB(), image.getRGB(10, 9));
	}

	@Test
	public void gradientPanelShadesFromStartColourToBackground() {
		GradientPanel panel = new GradientPanel();
		panel.setBackground(new Color(200, 200, 200));
		BufferedImage image = render(panel, 100, 20);
		// With a 200 grey background the left end is near 180 grey, within 3 per channel, and the
		// right end near the background itself.
		FlatButtonTest.assertNear(new Color(180, 180, 180), image.getRGB(1, 10), 3);
		FlatButtonTest.assertNear(panel.getBackground(), image.getRGB(96, 10), 3);

		panel.setStartColor(Color.RED);
		FlatButtonTest.assertNear(Color.RED, render(panel, 100, 20).getRGB(1, 10), 6);
	}
}
