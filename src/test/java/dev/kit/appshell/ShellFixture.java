/*
 * Shared helpers and recording subclasses for the shell tests. startShell installs a TestShell as
 * the shell instance. onEdt runs a task with invokeAndWait and rethrows its exception in the
 * caller. waitFor polls a condition and then drains the EDT, and disposeFrames strips each frame's
 * AppFrameWindowListener before disposing it. The subclasses keep exits, default URLs, revoked
 * services and module updates in fields that tests assert on.
 */
package dev.kit.appshell;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowListener;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/** Starts the shell as a program would; a shell whose exit ends in onExit without System.exit. */
class ShellFixture {

	/** Thrown by TestShell.onExit, so that AppShell.exit() never reaches System.exit. */
	static class ExitException extends RuntimeException {
		ExitException() {
			super("onExit reached (expected by the test)");
		}
	}

	static class TestShell extends AppShell {
		/**
		 * Volatile because onExit runs on the EDT while waitFor reads the count from the test
		 * thread.
		 */
		volatile int fExits;
		List fDefaultURLs = new ArrayList();
		List fRevoked = new ArrayList();

		protected int onExit() {
			// Counted before the throw, so a test sees the exit even though the call never
			// returns.
			fExits++;
			throw new ExitException();
		}

		public boolean handleDefaultURL(URL url) {
			fDefaultURLs.add(url);
			// Returning true tells the shell the URL was handled.
			return true;
		}

		public void serviceRevoked(BeanContextServiceRevokedEvent e) {
			fRevoked.add(e.getServiceClass());
		}
	}

	static class TestModule extends AbstractAppModule {
		String fId;
		/**
		 * Tests set these flags to make a frame accept or refuse installing and uninstalling the
		 * module.
		 */
		boolean fCanInstall = true;
		boolean fCanUninstall = true;
		/**
		 * Written by the update thread and polled by the test thread.
		 */
		volatile int fUpdates;

		TestModule(String id) {
			fId = id;
		}

		public String getId() {
			return fId;
		}

		public boolean canInstall(AppFrame frame) {
			return fCanInstall;
		}

		public boolean canUninstall() {
			return fCanUninstall;
		}

		public void update() {
			fUpdates++;
		}
	}

	static class TestScreenManager extends BasicAppScreenManager {
		protected void activateAppScreen(AppScreen screen) {
		}

		protected void addAppScreen(AppScreen screen) {
			// Screens become child components of the manager; a screen that is not a Component
			// would fail the cast.
			add((Component) screen);
		}

		protected void removeAppScreen(AppScreen screen) {
			remove((Component) screen);
		}
	}

	/** A screen with a working shell URL: the built-in URL prefix is a blank hidden string. */
	static class TestScreen extends AbstractAppScreen {
		String fId;
		boolean fVeto;

		TestScreen(String id) {
			fId = id;
			setName(id);
		}

		public String getId() {
			return fId;
		}

		public AppScreenIcons getIcons() {
			return null;
		}

		public String getLongDescription() {
			return fId;
		}

		public String getShortDescription() {
			return fId;
		}

		public String getTitle() {
			return "Title " + fId;
		}

		public URL getCurrentShellURL() {
			try {
				return new URL("http://" + fId + "/");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public void activate() {
			// Setting fVeto makes activation fail with a VetoException.
			if (fVeto)
				throw new VetoException();
		}
	}

	interface EdtTask {
		void run() throws Exception;
	}

	static TestShell startShell() {
		TestShell shell = new TestShell();
		AppShell.setInstance(shell);
		return shell;
	}

	static void onEdt(final EdtTask task) throws Exception {
		// The array carries a checked or runtime exception out of the Runnable; an Error still
		// escapes to invokeAndWait, which reports it as an InvocationTargetException.
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	static AppFrame showFrame(final String title) throws Exception {
		final AppFrame[] frame = new AppFrame[1];
		onEdt(() -> {
			frame[0] = new AppFrame(title);
			frame[0].setSize(300, 200);
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	static void activate(final AppFrame frame) throws Exception {
		onEdt(() -> {
			frame.toFront();
			frame.requestFocus();
		});
		waitFor(() -> AppFrame.getActiveAppFrame() == frame);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms and fails once 10 seconds have passed without the condition holding.
		for (long end = System.currentTimeMillis() + 10000; !condition.call();) {
			if (System.currentTimeMillis() > end)
				fail("condition not reached");
			Thread.sleep(20);
		}
		// The empty task lets events already queued by the change run before the caller asserts.
		onEdt(() -> {
		});
	}

	/** Disposes the frames a test left, without the exit their last close would start. */
	static void disposeFrames() throws Exception {
		onEdt(() -> {
			Frame[] frames = Frame.getFrames();
			for (int i = 0; i < frames.length; i++) {
				WindowListener[] listeners = frames[i].getWindowListeners();
				for (int j = 0; j < listeners.length; j++)
					if (listeners[j] instanceof AppFrameWindowListener)
						frames[i].removeWindowListener(listeners[j]);
				// Frame.getFrames lists every frame created in the JVM, so frames from earlier
				// tests are disposed as well.
				frames[i].dispose();
			}
		});
		// Clears the static active frame so the next test starts with none.
		AppFrame.fActiveAppFrame = null;
	}
}
