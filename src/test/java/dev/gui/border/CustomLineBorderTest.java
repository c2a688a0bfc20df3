/*
 * Paints a CustomLineBorder that draws only some sides, checking its insets and which edge pixels
 * take the line colour, including after setColor.
 */
package dev.gui.border;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class CustomLineBorderTest {

	@Test
	public void paintsTheChosenSidesOnly() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		CustomLineBorder border = new CustomLineBorder(false, true, true, false, Color.RED);
		panel.setBorder(border);
		// Insets come back as (0, 1, 1, 0), in the same top, left, bottom, right order as the
		// constructor flags.
		assertEquals(new Insets(0, 1, 1, 0), panel.getInsets());
		panel.setSize(20, 10);
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
		panel.paint(image.getGraphics());
		assertEquals(Color.RED.getRGB(), image.getRGB(10, 9));
		assertEquals(Color.RED.getRGB(), image.getRGB(0, 5));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 0));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(19, 5));

		// The new colour shows on the next paint of the same border object.
		border.setColor(Color.BLUE);
		panel.paint(image.getGraphics());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(10, 9));
	}
}
