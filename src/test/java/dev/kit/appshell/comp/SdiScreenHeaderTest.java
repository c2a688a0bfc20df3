/*
 * Checks that SdiScreenHeader shows its title and description in two labels, the title bold, 4
 * points larger and placed above the description. It also checks that IconsFactory.getRolloverIcon
 * lightens a grey pixel while opaque black and fully transparent pixels keep their values.
 */
package dev.kit.appshell.comp;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

/** The screen header shows its texts; rollover icons are brightened copies. */
public class SdiScreenHeaderTest {

	@Test
	public void headerShowsTheTitleLargeAndBoldAboveThePlainDescription() throws Exception {
		AppFrame frame = showFrame(300, 200);
		final SdiScreenHeader header = new SdiScreenHeader();
		onEdt(() -> {
			frame.getContentPane().add(header, SmartSplitPane.NORTH);
			header.setTitle("Customers");
			header.setDescription("All customers");
		});
		// The label's text is polled rather than read right after setTitle.
		waitFor(() -> "Customers".equals(header.fTitleLabel.getText()));
		onEdt(() -> {
			assertEquals("All customers", header.fDescriptionLabel.getText());
			Font plain = header.fDescriptionLabel.getFont();
			Font title = header.fTitleLabel.getFont();
			assertTrue(title.isBold() && !plain.isBold());
			// A 12-point description, for example, needs a 16-point title.
			assertEquals(plain.getSize() + 4, title.getSize());
			frame.validate();
			assertTrue(header.fTitleLabel.getY() < header.fDescriptionLabel.getY());
		});
		dispose(frame);
	}

	@Test
	public void rolloverIconIsBrighterAndKeepsBlackAndTransparentPixels() {
		BufferedImage image = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
		// Three pixels: opaque black, opaque mid grey and fully transparent.
		image.setRGB(0, 0, 0xff000000);
		image.setRGB(1, 0, 0xff808080);
		image.setRGB(2, 0, 0x00000000);
		ImageIcon rollover = IconsFactory.getRolloverIcon(new ImageIcon(image));
		BufferedImage result = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
		rollover.paintIcon(null, result.getGraphics(), 0, 0);
		assertEquals(0xff000000, result.getRGB(0, 0));
		// Each colour channel of the grey goes from 0x80 to 0x8e while alpha stays full.
		assertEquals(0xff8e8e8e, result.getRGB(1, 0));
		// Only the alpha of the transparent pixel is checked: it must stay 0.
		assertEquals(0, result.getRGB(2, 0) >>> 24);
	}
}
