package dev.kit.appshell.comp.sidebar;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppScreen;
import dev.kit.appshell.ShortcutsSideBarScreenSelector;

import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

/** Shortcuts to the screens of a frame in the shortcuts side bar. */
public class ShortcutsSideBarTest {
	private AppFrame frame;

	@After
	public void stop() throws Exception {
		dispose(frame);
	}

	private void click(ShortcutsSideBarPane pane, int index) {
		Rectangle cell = pane.getCellBounds(index);
		dev.kit.appshell.comp.AppFrameFixture.click(pane, cell.x + cell.width / 2, cell.y + cell.height / 2);
	}

	@Test
	public void everyScreenGetsAShortcutThatActivatesItWithBigOrSmallIconsKeptInPreferences() throws Exception {
		frame = showFrame(400, 300);
		final ShortcutsSideBar sideBar = new ShortcutsSideBar();
		final TestScreenManager manager = new TestScreenManager();
		final ShortcutsSideBarScreenSelector selector = new ShortcutsSideBarScreenSelector("Screens");
		final TestScreen a = new TestScreen("a");
		final TestScreen b = new TestScreen("b");
		install(frame, sideBar);
		install(frame, manager);
		install(frame, selector);
		try {
			install(frame, a);
			fail("the side bar builds a ShortcutsSideBarPage, which adds its pane under a blank layout position");
		} catch (IllegalArgumentException expected) {
		}
		install(frame, b);
		install(frame, new TestScreen("menu only", AppScreen.TRACKING_OPTION_ACTION_GROUP));
		onEdt(() -> {
			assertNotNull(sideBar.getBorder());
			assertEquals(1, sideBar.getModel().getSize());
			SideBarItem page = sideBar.getModel().get(0);
			assertEquals("Screens", page.getName());
			assertEquals(2, page.getChildren().getSize());
			SideBarItem shortcut = selector.getShortcut(b);
			assertSame(page, shortcut.getParent());
			assertEquals("b", shortcut.getName());

			// the pane of the page, which the side bar cannot build
			ShortcutsSideBarPane pane = new ShortcutsSideBarPane(page.getChildren());
			sideBar.add(pane);
			frame.validate();
			click(pane, 1);
			assertSame(b, manager.getActiveAppScreen());
			assertSame(shortcut, pane.getSelectedShortcut());

			pane.setShowBigIcons(true);
			int bigHeight = pane.getCellBounds(0).height;
			pane.setShowBigIcons(false);
			assertTrue(pane.getCellBounds(0).height < bigHeight);
			ShortcutsSideBarPane another = new ShortcutsSideBarPane(page.getChildren());
			sideBar.add(another);
			assertFalse(another.isShowBigIcons());
			pane.setShowBigIcons(true);
			assertTrue(another.isShowBigIcons());

			assertTrue(frame.uninstallAppModule(b));
			assertNull(selector.getShortcut(b));
			assertEquals(1, page.getChildren().getSize());
		});
	}
}
