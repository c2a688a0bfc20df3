/*
 * Builds a Root group holding a File group, whose contents mix a plain action, a popup group, a
 * state action and a non-popup group. An ActionMenuBar for Root is installed in the frame. The bar
 * must mirror the group structure and run actions, keep check items in step with SELECTED_KEY, and
 * update actions when a menu is selected. It must also follow later changes to the groups and
 * leave the frame on uninstall. Counting and Toggle log each perform and update call to the shared
 * events list.
 */
package dev.kit.appshell.comp.menu;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.StateAction;
import dev.kit.appshell.actions.UpdatableAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Menus built from action groups in a frame's menu bar. */
public class ActionMenuBarTest {
	private AppFrame frame;
	/**
	 * Shared by every Counting instance through the inner classes, and cleared within the test to
	 * isolate update events.
	 */
	private List events = new ArrayList();

	class Counting extends AbstractAction implements UpdatableAction {
		Counting(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			events.add("performed " + getValue(NAME));
		}

		public void update(Object source) {
			events.add("updated " + getValue(NAME));
		}
	}

	/**
	 * Implementing StateAction is what turns this action into a check menu item.
	 */
	class Toggle extends Counting implements StateAction {
		Toggle(String name) {
			super(name);
		}
	}

	private ActionGroup root = new ActionGroup("Root");
	private ActionGroup file = new ActionGroup("File");
	private ActionGroup recent = new ActionGroup("Recent");
	private ActionGroup closing = new ActionGroup("Closing");
	private Toggle toggle = new Toggle("Toggle");

	@Before
	public void start() throws Exception {
		frame = showFrame(300, 200);
		// The popup flag turns Recent into a submenu; Closing lacks it, so its actions appear
		// inline after a separator.
		recent.setPopup(true);
		recent.add(new Counting("One"));
		closing.add(new Counting("Close"));
		file.add(new Counting("Open"));
		file.add(recent);
		file.add(toggle);
		file.add(closing);
		root.add(file);
	}

	@After
	public void stop() throws Exception {
		dispose(frame);
	}

	/** Popup groups become submenus, state actions check items, other groups are flattened after a separator. */
	private void assertFileMenu(JComponent menu, Component[] items) {
		// Expected order: Open, the Recent submenu with one item, Toggle, a separator, then Close.
		assertEquals(5, items.length);
		assertEquals("Open", ((ActionMenuItem) items[0]).getText());
		assertEquals(recent, ((ActionMenu) items[1]).getAction());
		assertEquals(1, ((ActionMenu) items[1]).getMenuComponentCount());
		assertSame(toggle, ((ActionCheckMenuItem) items[2]).getAction());
		assertTrue(items[3] instanceof JSeparator);
		assertEquals("Close", ((ActionMenuItem) items[4]).getText());
	}

	@Test
	public void menuBarFollowsTheGroupAndRunsItsActions() throws Exception {
		final ActionMenuBar bar = new ActionMenuBar(root);
		install(frame, bar);
		onEdt(() -> {
			// Installing the bar makes it the frame's menu bar.
			assertSame(bar, frame.getJMenuBar());
			JMenu menu = bar.getMenu(0);
			assertEquals("File", menu.getText());
			assertFileMenu(menu, menu.getMenuComponents());

			((ActionMenuItem) menu.getMenuComponent(0)).doClick();
			assertEquals("[performed Open]", events.toString());

			ActionCheckMenuItem check = (ActionCheckMenuItem) menu.getMenuComponent(2);
			// Setting SELECTED_KEY on the action checks the item, and clicking the item sets it
			// back to FALSE.
			toggle.putValue(Action.SELECTED_KEY, Boolean.TRUE);
			assertTrue(check.isSelected());
			check.doClick();
			assertEquals(Boolean.FALSE, toggle.getValue(Action.SELECTED_KEY));

			events.clear();
			menu.setSelected(true);
			// Selecting the menu updates its actions, including Close from the flattened group;
			// containsAll is used because order and extra entries are not fixed.
			assertTrue(events.containsAll(java.util.Arrays.asList("updated Open", "updated Toggle", "updated Close")));

			ImageIcon rollover = new ImageIcon();
			file.setRolloverIcon(rollover);
			// An icon set on the group is passed on to its menu.
			assertSame(rollover, menu.getRolloverIcon());

			ActionGroup edit = new ActionGroup("Edit");
			// Adding a group to Root adds a menu, and removing it takes the menu away.
			root.add(edit);
			assertEquals(2, bar.getMenuCount());
			assertEquals("Edit", bar.getMenu(1).getText());
			root.remove(edit);
			assertEquals(1, bar.getMenuCount());

			file.add(new Counting("Save"));
		});
		onEdt(() -> {
			// Save is appended at index 5 and read in a second EDT task, after the first has
			// returned.
			assertEquals("Save", ((ActionMenuItem) bar.getMenu(0).getMenuComponent(5)).getText());
			assertTrue(frame.uninstallAppModule(bar));
			// Uninstalling the bar also removes it from the frame.
			assertNull(frame.getJMenuBar());
		});
	}
}
