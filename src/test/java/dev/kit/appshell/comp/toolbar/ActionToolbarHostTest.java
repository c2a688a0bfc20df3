/*
 * Checks that ActionToolbarHost adds one ActionToolbar for each nested ActionGroup of its root
 * group and none for a plain action. It also checks that the host follows groups added later and
 * wraps toolbars onto extra 30-pixel rows when the frame grows too narrow. The frame is created
 * inside the test and disposed in stop.
 */
package dev.kit.appshell.comp.toolbar;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.junit.After;
import org.junit.Test;

/** Toolbars at the top of a frame, one per sub-group of the host's group. */
public class ActionToolbarHostTest {
	private AppFrame frame;

	@After
	public void stop() throws Exception {
		dispose(frame);
	}

	@Test
	public void hostShowsAToolbarPerSubGroupAndWrapsThemOntoRows() throws Exception {
		frame = showFrame(400, 200);
		final ActionGroup root = new ActionGroup();
		root.add(new ActionGroup());
		root.add(new AbstractAction("Plain action, no toolbar") {
			public void actionPerformed(ActionEvent e) {
			}
		});
		root.add(new ActionGroup());
		final ActionToolbarHost host = new ActionToolbarHost(root);
		install(frame, host);
		onEdt(() -> {
			assertEquals(0, host.getY());
			// The root holds three entries, but one is a plain action, so only two toolbars
			// appear.
			assertEquals(2, host.getComponentCount());
			ActionToolbar toolbar = (ActionToolbar) host.getComponent(0);
			assertSame(root.get(0), toolbar.fActionGroup);
			// Both toolbars fit on a single row 30 pixels high.
			assertEquals(30, host.getHeight());

			root.add(new ActionGroup());
			// A group added after the host was built gets its toolbar at once, without a relayout.
			assertEquals(3, host.getComponentCount());
			// A frame only 40 pixels wide cannot hold the toolbars side by side.
			frame.setSize(40, 200);
			frame.validate();
			frame.validate();
			assertEquals(3, host.getComponentCount());
			// A height of 60 means two rows of 30; the third toolbar's top at 30 places it on the
			// second row.
			assertEquals(60, host.getHeight());
			assertEquals(30, host.getComponent(2).getY());
		});
	}
}
