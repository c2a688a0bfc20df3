/*
 * Installs a new StatusBar into a fresh 400 by 200 frame for each test. It checks that the bar
 * sits at the bottom of the content pane and shows each status in its priority colour until its
 * timeout. A hint must replace the status for a while, and static calls must reach the active
 * frame's bar. The last test checks how the layout splits the width among fixed, preferred and
 * default components.
 */
package dev.kit.appshell.comp;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The status bar at the bottom of a frame: messages with priority colours, timeouts, hints, its layout. */
public class StatusBarTest {
	private AppFrame frame;
	/**
	 * JUnit makes a new test instance per test, so each test installs a fresh bar.
	 */
	private StatusBar bar = new StatusBar();

	@Before
	public void start() throws Exception {
		frame = showFrame(400, 200);
		install(frame, bar);
	}

	@After
	public void stop() throws Exception {
		dispose(frame);
	}

	@Test
	public void statusShowsInItsColourUntilItsTimeoutAndHintsComeAndGo() throws Exception {
		final JLabel label = bar.fDefStatusBarComponent;
		onEdt(() -> {
			assertSame(frame.getContentPane(), bar.getParent());
			// The bar's bottom edge is the bottom of the content pane.
			assertEquals(frame.getContentPane().getHeight(), bar.getY() + bar.getHeight());
			// A 100 ms timeout clears this status shortly after; high priority shows in red.
			bar.setStatus("Saved", StatusBar.PRIORITY_HIGH, 100);
			assertEquals("Saved", bar.getStatus());
			assertEquals(Color.red, label.getForeground());
			assertNotNull(label.getBorder());
		});
		// The status becomes null once its timeout passes.
		waitFor(() -> bar.getStatus() == null);
		onEdt(() -> {
			bar.setStatus("Ready", StatusBar.PRIORITY_LOW);
			bar.setHint("Opens a file");
			assertTrue(bar.isHintMode());
			// In hint mode the label uses the control text colour; clearing the hint returns to
			// the status in its low-priority gray.
			assertEquals(SystemColor.controlText, label.getForeground());
			bar.setHint((String) null);
			assertFalse(bar.isHintMode());
			assertEquals("Ready", bar.getStatus());
			assertEquals(Color.gray, label.getForeground());
		});
	}

	@Test
	public void staticCallsReachTheActiveFramesStatusBar() throws Exception {
		activate(frame);
		onEdt(() -> {
			// Takes a colour instead of a priority and reaches the bar of the active frame.
			StatusBar.staticSetStatus("Found", Color.blue, -1);
			assertEquals("Found", bar.getStatus());
			StatusBar.staticSetHint("Hint");
			assertEquals("Hint", bar.getHint());
		});
	}

	@Test
	public void layoutGivesFixedAndPreferredWidthsAndTheRestToTheWeighted() throws Exception {
		onEdt(() -> {
			JLabel fixed = new JLabel("fixed");
			JLabel preferred = new JLabel("preferred");
			bar.add(fixed, new StatusBar$Constraints(50));
			bar.add(preferred, new StatusBar$Constraints());
			bar.doLayout();
			assertEquals(50, fixed.getWidth());
			assertEquals(preferred.getPreferredSize().width, preferred.getWidth());
			// The default label gets the rest: bar width minus 2, minus 2, minus 50, minus the
			// preferred width; a 396-pixel bar with a 60-pixel preferred label leaves 282.
			assertEquals(bar.getWidth() - 2 - 2 - 50 - preferred.getWidth(), bar.fDefStatusBarComponent.getWidth());
			assertEquals(20, bar.getPreferredSize().height);
			try {
				// Any constraint other than a StatusBar$Constraints is rejected.
				bar.add(new JLabel(), "none");
				fail();
			} catch (IllegalArgumentException expected) {
			}
			try {
				// 3 is outside the priorities getPriorityColor accepts.
				bar.getPriorityColor(3);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		});
	}
}
