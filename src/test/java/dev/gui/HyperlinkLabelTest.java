/*
 * Checks HyperlinkLabel's rollover behaviour with synthetic mouse events on the dispatch thread.
 * While the mouse is in, the label takes the link colour and hand cursor and draws an underline.
 * Leaving, clicking, hiding or the HIDE_TIMEOUT expiring each end the rollover. Every test records
 * the HyperlinkEvents in the shared list and compares their types, URL and source.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class HyperlinkLabelTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test starts with an empty
	 * list.
	 */
	final List<HyperlinkEvent> events = new ArrayList<HyperlinkEvent>();

	/**
	 * Black text and a red link colour make the rollover colour change easy to tell apart.
	 */
	HyperlinkLabel label(String text) {
		HyperlinkLabel label = new HyperlinkLabel(text);
		label.setForeground(Color.BLACK);
		label.setHyperlinkURL("http://localhost/");
		label.setHyperlinkColor(Color.RED);
		label.addHyperlinkListener(e -> events.add(e));
		return label;
	}

	static void mouse(HyperlinkLabel label, int id) {
		label.dispatchEvent(new MouseEvent(label, id, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

	// the longest run of text-coloured pixels in one row: the underline spans the whole text
	static int longestRun(HyperlinkLabel label) {
		// The label is sized to its preferred size before painting so the whole text and underline
		// fit the image.
		label.setSize(label.getPreferredSize());
		BufferedImage image = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_ARGB);
		label.paint(image.getGraphics());
		int longest = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0, run = 0; x < image.getWidth(); x++) {
				// Any pixel with alpha above 200 counts, whatever its colour, so red link text
				// counts as well; a transparent pixel resets the run.
				run = (image.getRGB(x, y) >>> 24) > 200 ? run + 1 : 0;
				longest = Math.max(longest, run);
			}
		return longest;
	}

	@Test
	public void hoverAndClickFireHyperlinkEvents() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			HyperlinkLabel label = label("Link text");
			int plainRun = longestRun(label);
			mouse(label, MouseEvent.MOUSE_ENTERED);
			assertEquals(Color.RED, label.getForeground());
			assertEquals(Cursor.HAND_CURSOR, label.getCursor().getType());
			// The underline joins the glyphs into a row more than 10 pixels longer than any run in
			// the plain text.
			assertTrue("underlined while the mouse is in", longestRun(label) > plainRun + 10);
			mouse(label, MouseEvent.MOUSE_EXITED);
			assertEquals(Color.BLACK, label.getForeground());
			assertEquals(Cursor.DEFAULT_CURSOR, label.getCursor().getType());
			mouse(label, MouseEvent.MOUSE_ENTERED);
			mouse(label, MouseEvent.MOUSE_CLICKED);
			// The click ends the rollover, so its EXITED event comes before the ACTIVATED one.
			assertEquals(List.of(HyperlinkEvent.EventType.ENTERED, HyperlinkEvent.EventType.EXITED,
					HyperlinkEvent.EventType.ENTERED, HyperlinkEvent.EventType.EXITED, HyperlinkEvent.EventType.ACTIVATED),
					events.stream().map(HyperlinkEvent::getEventType).toList());
			assertEquals("http://localhost/", events.get(4).getURL().toString());
			assertSame(label, events.get(4).getSource());

			// hiding the label ends the rollover: the link colour is not kept as the normal one
			mouse(label, MouseEvent.MOUSE_ENTERED);
			label.setVisible(false);
			label.setVisible(true);
			// After the hide and show, both the foreground and the cursor are back to their normal
			// values.
			assertEquals(Color.BLACK, label.getForeground());
			assertEquals(Cursor.DEFAULT_CURSOR, label.getCursor().getType());
		});
	}

	@Test
	public void labelWithoutUrlFiresItsEvents() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			HyperlinkLabel label = new HyperlinkLabel("no link");
			label.addHyperlinkListener(e -> events.add(e));
			mouse(label, MouseEvent.MOUSE_ENTERED);
			mouse(label, MouseEvent.MOUSE_CLICKED);
			assertEquals(List.of(HyperlinkEvent.EventType.ENTERED, HyperlinkEvent.EventType.EXITED,
					HyperlinkEvent.EventType.ACTIVATED), events.stream().map(HyperlinkEvent::getEventType).toList());
			// Without setHyperlinkURL the events still fire, carrying a null URL.
			assertNull(events.get(2).getURL());
		});
	}

	@Test(timeout = 10000)
	public void rolloverExpires() throws Exception {
		int timeout = HyperlinkLabel.HIDE_TIMEOUT;
		// The static timeout is shortened so the rollover ends within the test; finally restores
		// it because other tests share the static value.
		HyperlinkLabel.HIDE_TIMEOUT = 200;
		try {
			final HyperlinkLabel[] label = new HyperlinkLabel[1];
			SwingUtilities.invokeAndWait(() -> {
				label[0] = label("Link");
				mouse(label[0], MouseEvent.MOUSE_ENTERED);
			});
			// Polls from the test thread; the test's 10 s timeout bounds the wait if the rollover
			// never expires.
			while (label[0].isMouseIn())
				Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(Color.BLACK, label[0].getForeground());
				assertEquals(HyperlinkEvent.EventType.EXITED, events.get(events.size() - 1).getEventType());
			});
		} finally {
			HyperlinkLabel.HIDE_TIMEOUT = timeout;
		}
	}
}
