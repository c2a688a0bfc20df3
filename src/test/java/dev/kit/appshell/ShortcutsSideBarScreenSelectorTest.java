/*
 * Installs a side bar, a screen manager and a shortcuts selector into one frame, then adds
 * screens. It checks that the side bar holds a single page named after the selector. Installing
 * screen "a" must throw IllegalArgumentException, while later installs succeed. A shortcut must
 * carry its screen's name, activate that screen, and vanish with it on uninstall.
 */
package dev.kit.appshell;

import static dev.kit.appshell.ShellFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.comp.sidebar.ShortcutsSideBar;
import dev.kit.appshell.comp.sidebar.SideBarItem;

import org.junit.After;
import org.junit.Test;

/** Shortcuts to the screens of a frame in the shortcuts side bar. */
public class ShortcutsSideBarScreenSelectorTest {
	private AppFrame frame;

	@After
	public void stop() throws Exception {
		disposeFrames();
	}

	private void install(final AppModule module) throws Exception {
		// The assertion runs on the EDT, and onEdt rethrows its failure in the test thread.
		onEdt(() -> assertTrue(frame.installAppModule(module)));
	}

	@Test
	public void everyScreenGetsAShortcutThatActivatesIt() throws Exception {
		startShell();
		frame = showFrame("Shortcuts");
		final ShortcutsSideBar sideBar = new ShortcutsSideBar();
		final TestScreenManager manager = new TestScreenManager();
		final ShortcutsSideBarScreenSelector selector = new ShortcutsSideBarScreenSelector("Screens");
		final TestScreen b = new TestScreen("b");
		install(sideBar);
		install(manager);
		install(selector);
		try {
			install(new TestScreen("a"));
			fail("the side bar builds a ShortcutsSideBarPage, which adds its pane under a blank layout position");
		} catch (IllegalArgumentException expected) {
		}
		install(b);
		// This screen reports only the action-group tracking option.
		install(new TestScreen("menu only") {
			public int getTrackingOptions() {
				return TRACKING_OPTION_ACTION_GROUP;
			}
		});
		onEdt(() -> {
			assertEquals(1, sideBar.getModel().getSize());
			SideBarItem page = sideBar.getModel().get(0);
			assertEquals("Screens", page.getName());
			assertEquals(2, page.getChildren().getSize());
			SideBarItem shortcut = selector.getShortcut(b);
			assertSame(page, shortcut.getParent());
			assertEquals("b", shortcut.getName());
			// Performing the shortcut activates b through the manager.
			shortcut.actionPerformed(null);
			assertSame(b, manager.getActiveAppScreen());

			// Uninstalling b removes its shortcut and leaves one child on the page.
			assertTrue(frame.uninstallAppModule(b));
			assertNull(selector.getShortcut(b));
			assertEquals(1, page.getChildren().getSize());
		});
	}
}
