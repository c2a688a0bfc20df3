/*
 * Starts the example shell's AppFrame and drives it on the event thread. It checks the menus and
 * screens, then picks a date on the calendar screen and a sum on the calculator screen and watches
 * each one reach the status bar. It also installs a screen whose activation vetoes, to see the old
 * screen stay. Each test disposes the frame in finally.
 */
package com.jp.samples;

import static org.junit.Assert.*;

import com.jp.comp.calculator.CalculatorField;
import com.jp.comp.calendar.CalendarComponent;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppScreen;
import dev.kit.appshell.BasicAppScreenManager;
import dev.kit.appshell.VetoException;
import dev.kit.appshell.comp.StatusBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ExampleShellTest {

	private static AppFrame start() throws Exception {
		SwingUtilities.invokeAndWait(() -> ExampleShell.start());
		// Takes the last entry of Frame.getFrames as the frame that start just opened.
		return (AppFrame) Frame.getFrames()[Frame.getFrames().length - 1];
	}

	private static void dispose(final AppFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The window listeners are removed first, so none of the shell's own window handling
			// runs on disposal.
			WindowListener[] listeners = frame.getWindowListeners();
			for (int i = 0; i < listeners.length; i++)
				frame.removeWindowListener(listeners[i]);
			frame.dispose();
		});
	}

	@Test(timeout = 30000)
	public void screensSwitchAndPickedValuesReachTheStatusBar() throws Exception {
		final AppFrame frame = start();
		try {
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(3, frame.getJMenuBar().getMenuCount());
				BasicAppScreenManager screens = (BasicAppScreenManager) frame.getAppScreenManager();
				assertEquals(5, screens.getAppScreens().size());
				assertEquals("Calendar", screens.getActiveAppScreen().getTitle());
				StatusBar status = null;
				// The status bar is one of the app modules; if several matched, the last one would
				// win.
				for (Iterator i = frame.getAppModules().iterator(); i.hasNext();) {
					Object module = i.next();
					if (module instanceof StatusBar)
						status = (StatusBar) module;
				}

				CalendarComponent calendar = (CalendarComponent) ((Container) screens.getAppScreen(0)).getComponent(0);
				JTable table = calendar.getTable();
				Rectangle cell = table.getCellRect(2, 3, true);
				// Press, release and click at a point two pixels inside cell (2,3), first with
				// click count 1 and then with 2. Together they make a double-click that picks the
				// date shown in the status bar.
				for (int clicks = 1; clicks <= 2; clicks++) {
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, clicks, false, MouseEvent.BUTTON1));
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, clicks, false, MouseEvent.BUTTON1));
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, clicks, false, MouseEvent.BUTTON1));
				}
				assertEquals(calendar.getDate().toString(), status.getStatus());

				// Firing the second screen-activation action switches to the calculator.
				screens.getScreenActivationActionGroup().get(1).actionPerformed(new ActionEvent(frame, 0, null));
				assertEquals("Calculator", screens.getActiveAppScreen().getTitle());
				CalculatorField field = (CalculatorField) ((Container) screens.getAppScreen(1)).getComponent(0);
				KeyListener[] listeners = field.getCalculator().getKeyListeners();
				String keys = "12.5-2.5=";
				// Each character goes as a KEY_TYPED event straight to every key listener, so 12.5
				// - 2.5 = puts 10.0 in the status bar.
				for (int i = 0; i < keys.length(); i++)
					for (int j = 0; j < listeners.length; j++)
						listeners[j].keyTyped(new KeyEvent(field.getCalculator(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i)));
				assertEquals("10.0", status.getStatus());
			});
		} finally {
			dispose(frame);
		}
	}

	@Test(timeout = 30000)
	public void aVetoedSwitchLeavesTheOldScreenShownAndActive() throws Exception {
		final AppFrame frame = start();
		// activate throws VetoException to refuse the switch.
		final ExampleShell.Screen vetoing = new ExampleShell.Screen("Veto", new JComponent[0]) {
			public void activate() {
				throw new VetoException();
			}
		};
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.installAppModule(vetoing);
				frame.setActiveAppScreen(vetoing);
			});
			// after the cards' shown and hidden events
			SwingUtilities.invokeAndWait(() -> {
				// The manager still reports Calendar as active, and its card is still visible.
				AppScreen calendar = frame.getAppScreenManager().getActiveAppScreen();
				assertEquals("Calendar", calendar.getTitle());
				assertTrue(((Component) calendar).isVisible());
				assertFalse(vetoing.isVisible());
			});
		} finally {
			dispose(frame);
		}
	}
}
