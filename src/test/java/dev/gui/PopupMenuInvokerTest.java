/*
 * Tests PopupMenuInvoker on a JList in a shown frame, on the dispatch thread. A popup-trigger
 * press opens the menu with the list as invoker, and a registered strategy first selects the row
 * under the mouse. A double click runs the default item, a menu item's accelerator works on the
 * list while the menu is hidden, and Alt+F10 opens the menu.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PopupMenuInvokerTest {

	/**
	 * A press marked as popup trigger uses BUTTON3; any other press uses BUTTON1.
	 */
	static void press(Component c, int y, int modifiers, int clicks, boolean trigger) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, modifiers, 5, y, clicks, trigger,
				trigger ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}

	@Test
	public void popupTriggerShowsThePopupAndAStrategySelectsTheRow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				JList list = new JList(new String[] { "a", "b", "c" });
				frame.getContentPane().add(list);
				JPopupMenu popup = new JPopupMenu();
				popup.add(new JMenuItem("item"));
				// The invoker is not kept; the constructor hooks it onto the list and popup.
				new PopupMenuInvoker(list, popup);
				frame.setSize(200, 200);
				frame.setVisible(true);
				press(list, 5, InputEvent.BUTTON3_DOWN_MASK, 1, true);
				assertTrue(popup.isVisible());
				assertSame(list, popup.getInvoker());
				popup.setVisible(false);

				// a registered strategy prepares its component: the list row under the mouse is selected
				PopupMenuInvokerStrategy strategy = new PopupMenuInvoker$JListPopupMenuInvokerStrategy();
				// Strategies are registered statically under a component class name, so finally
				// removes it again.
				PopupMenuInvoker.addStrategy(JList.class.getName(), strategy);
				try {
					// One pixel below the top of row 2's cell bounds, so the press lands on the
					// third row.
					press(list, list.getCellBounds(2, 2).y + 1, InputEvent.BUTTON3_DOWN_MASK, 1, true);
					assertEquals(2, list.getSelectedIndex());
					popup.setVisible(false);
				} finally {
					PopupMenuInvoker.removeStrategy(JList.class.getName(), strategy);
				}
			} finally {
				frame.dispose();
			}
		});
	}

	@Test
	public void doubleClickAltF10AndAcceleratorsUseTheMenu() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				JList list = new JList(new String[] { "a" });
				frame.getContentPane().add(list);
				JPopupMenu popup = new JPopupMenu();
				final int[] clicks = new int[2];
				JMenuItem defaultItem = popup.add(new JMenuItem("default"));
				defaultItem.addActionListener(e -> clicks[0]++);
				JMenuItem other = popup.add(new JMenuItem("other"));
				other.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
				other.addActionListener(e -> clicks[1]++);
				new PopupMenuInvoker(list, popup, defaultItem, false, true);
				frame.setSize(200, 100);
				frame.setVisible(true);

				// A BUTTON1 press with a click count of 2 runs the default item once and leaves
				// the other item alone.
				press(list, 5, InputEvent.BUTTON1_DOWN_MASK, 2, false);
				assertArrayEquals(new int[] { 1, 0 }, clicks);
				// Ctrl+D sent to the list reaches the accelerator of an item in the hidden popup.
				list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0L, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_D, 'd'));
				assertArrayEquals(new int[] { 1, 1 }, clicks);
				assertFalse(popup.isVisible());
				list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0L, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_F10,
						KeyEvent.CHAR_UNDEFINED));
				assertTrue(popup.isVisible());
				popup.setVisible(false);
			} finally {
				frame.dispose();
			}
		});
	}
}
