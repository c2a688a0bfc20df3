/*
 * Paints FlatButton into an image while feeding it synthetic mouse events, and checks its pixels
 * and callbacks. The transparent idle state, the rollover and pressed backgrounds, the shadow
 * lines and the order of its selection and action notifications are covered. Two tests drive
 * ButtonAutoRepeatSupport through a plain JButton's model. They check that repeats run only while
 * the button is armed, and that a tick already queued when the button is disarmed neither fires
 * nor restarts the timer.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FlatButtonTest {

	/**
	 * Fails on any pixel that is not fully opaque, so a transparent corner never passes as a
	 * colour match; the tolerance applies to each channel separately.
	 */
	static void assertNear(Color expected, int rgb, int tolerance) {
		Color c = new Color(rgb, true);
		assertTrue("expected about " + expected + " but was " + c, c.getAlpha() == 255
				&& Math.abs(c.getRed() - expected.getRed()) <= tolerance
				&& Math.abs(c.getGreen() - expected.getGreen()) <= tolerance
				&& Math.abs(c.getBlue() - expected.getBlue()) <= tolerance);
	}

	static BufferedImage render(FlatButton b) {
		BufferedImage image = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
		b.paint(image.getGraphics());
		return image;
	}

	/**
	 * Every event is a single BUTTON1 event at (5, 5), well inside the 40 by 26 button.
	 */
	static MouseEvent mouse(java.awt.Component c, int id, int modifiers) {
		return new MouseEvent(c, id, System.currentTimeMillis(), modifiers, 5, 5, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void actionRunsOnClickAndStatesPaint() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			final List<Object> events = new ArrayList<Object>();
			FlatButton b = new FlatButton() {
				public void buttonSelectionChanged(boolean selection) {
					events.add(Boolean.valueOf(selection));
				}
			};
			b.setAction(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					events.add(e.getSource());
				}
			});
			assertFalse(b.isFocusable());
			assertFalse(b.isDefaultCapable());
			assertEquals(FlatButton.FIXED_HEIGHT, b.getPreferredSize().height);
			b.setSize(40, 26);
			// Shifting the ARGB value right by 24 leaves the alpha byte; 0 means nothing was
			// painted at the centre.
			assertEquals("a plain flat button is transparent", 0, render(b).getRGB(20, 13) >>> 24);

			b.dispatchEvent(mouse(b, MouseEvent.MOUSE_ENTERED, 0));
			BufferedImage image = render(b);
			// Row 23 lies inside the background, while row 25, the last row of a 26 pixel high
			// button, must be exactly the shadow colour.
			assertNear(UIUtils.BUTTON_ROLLOVER_BG, image.getRGB(20, 23), 12);
			assertNear(UIUtils.BUTTON_SHADOW, image.getRGB(20, 25), 0);

			b.dispatchEvent(mouse(b, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK));
			image = render(b);
			assertNear(UIUtils.BUTTON_PRESSED_BG, image.getRGB(20, 23), 12);
			// When pressed, the shadow shows at the top-left corner as well, not only along the
			// bottom.
			assertNear(UIUtils.BUTTON_SHADOW, image.getRGB(0, 0), 0);

			b.dispatchEvent(mouse(b, MouseEvent.MOUSE_RELEASED, 0));
			b.dispatchEvent(mouse(b, MouseEvent.MOUSE_CLICKED, 0));
			b.dispatchEvent(mouse(b, MouseEvent.MOUSE_EXITED, 0));
			// Expected order: the selection turns on, then the action runs with the button as its
			// source, then two selection-off notifications arrive before the mouse has left.
			assertEquals(List.of(Boolean.TRUE, b, Boolean.FALSE, Boolean.FALSE), events);
		});
	}

	@Test(timeout = 10000)
	public void autoRepeatRepeatsWhileArmed() throws Exception {
		final int[] count = new int[1];
		final JButton button = new JButton();
		button.addActionListener(e -> count[0]++);
		new ButtonAutoRepeatSupport(button);
		final ButtonModel model = button.getModel();
		SwingUtilities.invokeAndWait(() -> {
			model.setArmed(true);
			model.setPressed(true);
		});
		// About 1.2 s of holding leaves room for the first delay plus at least one further repeat.
		Thread.sleep(1200);
		SwingUtilities.invokeAndWait(() -> model.setArmed(false));
		SwingUtilities.invokeAndWait(() -> { });
		final int repeats = count[0];
		assertTrue("repeats: " + repeats, repeats >= 2);
		Thread.sleep(600);
		// The count is read on the dispatch thread, where the listener increments it, after
		// another 600 ms with no new ticks.
		SwingUtilities.invokeAndWait(() -> assertEquals("stopped on disarm", repeats, count[0]));
	}

	@Test(timeout = 10000)
	public void tickQueuedBeforeReleaseDoesNotRepeat() throws Exception {
		final int[] count = new int[1];
		final JButton button = new JButton();
		button.addActionListener(e -> count[0]++);
		final ButtonAutoRepeatSupport support = new ButtonAutoRepeatSupport(button);
		SwingUtilities.invokeAndWait(() -> {
			button.getModel().setArmed(true);
			// force queues a tick while the button is armed. The disarm that follows runs in this
			// same task, so the tick only runs after the release.
			support.delayedInvoker.force(); // a tick waits on the event queue
			button.getModel().setArmed(false);
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(0, count[0]);
		assertFalse("no new repeat after release", support.delayedInvoker.isRunning());
		// Stops the invoker so no timer outlives the test.
		support.delayedInvoker.stop();
	}
}
