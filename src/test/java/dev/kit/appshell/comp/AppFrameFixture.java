/*
 * Helpers for component tests. showFrame installs a shell whose exit does nothing and shows an
 * AppFrame. install, activate and dispose wrap frame calls on the EDT, and click dispatches a
 * synthetic mouse sequence straight to a component. onEdt and waitFor run tasks and poll as in the
 * shell tests, except that onEdt also carries Errors such as failed assertions back to the calling
 * thread.
 */
package dev.kit.appshell.comp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppModule;
import dev.kit.appshell.AppShell;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/** Starts the shell and an AppFrame as a program would; Swing work runs on the EDT. */
public class AppFrameFixture {

	public interface EdtTask {
		void run() throws Exception;
	}

	/** Starts a shell whose exit does not end the JVM, and shows a frame of the given size. */
	public static AppFrame showFrame(final int width, final int height) throws Exception {
		// Each call replaces the shell instance.
		AppShell.setInstance(new AppShell() {
			public void exit() {
			}
		});
		final AppFrame[] frame = new AppFrame[1];
		onEdt(() -> {
			frame[0] = new AppFrame("Test");
			frame[0].setSize(width, height);
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	public static void install(final AppFrame frame, final AppModule module) throws Exception {
		onEdt(() -> {
			assertTrue(frame.installAppModule(module));
			// Validating lays out the new module so the test reads real sizes and positions.
			frame.validate();
		});
	}

	public static void activate(final AppFrame frame) throws Exception {
		onEdt(() -> {
			frame.toFront();
			frame.requestFocus();
		});
		waitFor(() -> AppFrame.getActiveAppFrame() == frame);
	}

	public static void dispose(final AppFrame frame) throws Exception {
		onEdt(() -> frame.dispose());
		// The empty task runs after any events that dispose queued.
		onEdt(() -> {
		});
	}

	/** Enters the point, presses and releases the left button there, as a click does. */
	public static void click(Component c, int x, int y) {
		long now = System.currentTimeMillis();
		// All four events share one timestamp; the press carries the button-1 down mask, and
		// press, release and click carry a click count of 1.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, now, 0, x, y, 0, false, MouseEvent.NOBUTTON));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	public static void onEdt(final EdtTask task) throws Exception {
		final Exception[] failure = new Exception[1];
		// Kept apart so a failed assertion, an AssertionError, is rethrown as itself instead of
		// being wrapped by invokeAndWait; an Error is rethrown before an Exception.
		final Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
		if (failure[0] != null)
			throw failure[0];
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 10 seconds, then drains the EDT once the condition holds.
		for (long end = System.currentTimeMillis() + 10000; !condition.call();) {
			if (System.currentTimeMillis() > end)
				fail("condition not reached");
			Thread.sleep(20);
		}
		onEdt(() -> {
		});
	}
}
