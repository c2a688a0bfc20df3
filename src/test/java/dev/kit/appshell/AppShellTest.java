/*
 * Drives a live shell, installed before each test, through its frame bookkeeping, exit and window
 * closing, URL routing, help delegation, bean-context services and update thread. Frames are shown
 * on the EDT and register with the shell and its window action group. Effects that the window
 * system delivers later are polled with waitFor rather than asserted at once. After each test
 * disposeFrames removes the shell's window listeners before disposing, so cleanup never starts
 * another exit.
 */
package dev.kit.appshell;

import static dev.kit.appshell.ShellFixture.*;
import static org.junit.Assert.*;

import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The shell's frames, commands, URL routing, help, services and update thread. */
public class AppShellTest {
	/**
	 * Set by startShell before each test; its onExit throws instead of ending the JVM and counts
	 * each call in fExits.
	 */
	private TestShell shell;

	@Before
	public void start() {
		shell = startShell();
	}

	@After
	public void stop() throws Exception {
		// Disposal must bypass the frames' closing listeners, or closing the last frame would call
		// exit again and raise fExits.
		disposeFrames();
	}

	@Test(timeout = 60000)
	public void framesAreTrackedInTheWindowGroupAndTheLastCloseExits() throws Exception {
		final AppFrame one = showFrame("One");
		final AppFrame two = showFrame("Two");
		// Frames register after showFrame returns, so the count is polled instead of asserted
		// directly.
		waitFor(() -> shell.getAppFrames().size() == 2);
		ActionGroup windows = shell.getActivateAppFrameActionGroup();
		assertEquals(2, windows.getActions().size());
		assertTrue(windows.isEnabled());
		// Index 0 belongs to the first frame shown, and retitling that frame renames its action,
		// as the next assertion checks.
		final Action activateOne = windows.get(0);
		onEdt(() -> one.setTitle("First"));
		assertEquals("First", activateOne.getValue(Action.NAME));
		// Performing the action with a null event brings frame one forward, which then becomes the
		// active frame.
		onEdt(() -> activateOne.actionPerformed(null));
		waitFor(() -> AppFrame.getActiveAppFrame() == one);

		// exit() closes frames until one refuses
		final TestModule stubborn = new TestModule("stubborn");
		// A module that refuses to uninstall makes frame two refuse to close, so exit stops there
		// after closing frame one and never reaches onExit.
		stubborn.fCanUninstall = false;
		onEdt(() -> two.installAppModule(stubborn));
		onEdt(() -> shell.exit());
		waitFor(() -> shell.getAppFrames().size() == 1);
		assertSame(two, shell.getAppFrames().get(0));
		// Closing frame one also removed its activation action from the group.
		assertEquals(1, windows.getActions().size());
		assertFalse(one.isDisplayable());

		// closing the window asks the frame first; the last close exits
		onEdt(() -> two.dispatchEvent(new WindowEvent(two, WindowEvent.WINDOW_CLOSING)));
		// While the module still refuses, the closing event leaves the frame displayed and fExits
		// at 0.
		assertTrue(two.isDisplayable());
		assertEquals(0, shell.fExits);
		stubborn.fCanUninstall = true;
		onEdt(() -> two.dispatchEvent(new WindowEvent(two, WindowEvent.WINDOW_CLOSING)));
		// With the refusal lifted, closing the last frame reaches onExit; afterwards the group is
		// empty and disabled and no frame is active.
		waitFor(() -> shell.fExits == 1);
		assertTrue(shell.getAppFrames().isEmpty());
		assertFalse(windows.isEnabled());
		assertNull(AppFrame.getActiveAppFrame());
	}

	@Test(timeout = 60000)
	public void urlsGoToTheDefaultHandlerOrToTheFramesScreens() throws Exception {
		final AppFrame other = showFrame("Other");
		// Manager and screen live only in the frame that will not be active, so a match proves
		// that inactive frames are asked too.
		final TestScreenManager manager = new TestScreenManager();
		final TestScreen screen = new TestScreen("two");
		onEdt(() -> {
			other.installAppModule(manager);
			other.installAppModule(screen);
		});
		AppFrame active = showFrame("Active");
		activate(active);
		// The host equals the screen id "two", so it equals TestScreen.getCurrentShellURL for that
		// screen.
		URL url = new URL("http://two/");
		// the shell protocol's name is a blank hidden string: no URL is a shell URL
		assertTrue(shell.handleURL(url));
		// handleURL passed the URL to handleDefaultURL, which recorded it and returned true, and
		// no screen was activated.
		assertSame(url, shell.fDefaultURLs.get(0));
		assertNull(manager.getActiveAppScreen());
		// frames are asked, the active one first
		assertFalse(shell.handleShellURL(new URL("http://nowhere/")));
		// The screen matching the URL is activated through its manager, and its frame takes the
		// screen title "Title two".
		assertTrue(shell.handleShellURL(url));
		assertSame(screen, manager.getActiveAppScreen());
		assertEquals("Title two", other.getTitle());
	}

	@Test(timeout = 60000)
	public void multitaskingNeedsNoSplashAndKeepsItsFlag() throws Exception {
		activate(showFrame("Tiled"));
		// Both static fields are restored in the finally block so later tests see their earlier
		// values.
		int counter = BasicAction.stateCounter;
		AbstractAppModule.enabled = true;
		try {
			// no splash is made, so there is none to hide
			shell.setSplashVisible(true);
			assertFalse(shell.isSplashVisible());
			// Tiling runs with the static module flag on, and the flag must still be on
			// afterwards.
			onEdt(() -> shell.tileFramesVertically());
			onEdt(() -> shell.tileFramesHorizontally());
			assertTrue(AbstractAppModule.enabled);
		} finally {
			AbstractAppModule.enabled = false;
			BasicAction.stateCounter = counter;
		}
	}

	@Test(timeout = 60000)
	public void frameCommandsSpareTheActiveFrame() throws Exception {
		final AppFrame a = showFrame("A");
		final AppFrame b = showFrame("B");
		final AppFrame c = showFrame("C");
		waitFor(() -> shell.getAppFrames().size() == 3);
		activate(c);
		// Every frame except the active one, c, is iconified.
		onEdt(() -> shell.minimizeFrames());
		assertEquals(Frame.ICONIFIED, a.getState());
		assertEquals(Frame.ICONIFIED, b.getState());
		assertEquals(Frame.NORMAL, c.getState());
		onEdt(() -> shell.restoreFrames());
		assertEquals(Frame.NORMAL, a.getState());
		// tiled from the active frame on (the X server confirms the bounds later)
		onEdt(() -> shell.tileFramesHorizontally());
		// Left to right the order is c, a, b: the active frame first, then the others in the order
		// they were shown.
		waitFor(() -> c.getY() == b.getY() && c.getX() + c.getWidth() == a.getX() && a.getX() + a.getWidth() == b.getX());
		onEdt(() -> shell.tileFramesVertically());
		// The same order, now from top to bottom.
		waitFor(() -> c.getX() == b.getX() && c.getY() + c.getHeight() == a.getY() && a.getY() + a.getHeight() == b.getY());
		// no active frame, as after the active one closed: the frames keep their order
		AppFrame.fActiveAppFrame = null;
		onEdt(() -> shell.restoreFrames());
		onEdt(() -> shell.tileFramesHorizontally());
		// With no active frame the order is a, b, c.
		waitFor(() -> a.getX() + a.getWidth() == b.getX() && b.getX() + b.getWidth() == c.getX());
		// Restored so that closeFrames has an active frame to leave open.
		AppFrame.fActiveAppFrame = c;
		onEdt(() -> shell.closeFrames());
		waitFor(() -> shell.getAppFrames().size() == 1);
		assertSame(c, shell.getAppFrames().get(0));
		assertFalse(a.isDisplayable() || b.isDisplayable());
	}

	@Test(timeout = 60000)
	public void helpIsForwardedToTheDelegate() throws Exception {
		// With no delegate set, both queries answer false.
		assertFalse(shell.canShowHelp());
		assertFalse(shell.canShowHelpTopics());
		final List calls = new ArrayList();
		final Component[] sources = new Component[1];
		shell.setHelpDelegate(new HelpDelegate() {
			public boolean canShowHelp() {
				return true;
			}

			public boolean canShowHelpTopics() {
				return false;
			}

			public void showHelp(Component source, int kind, String argument) {
				sources[0] = source;
				calls.add(kind + " " + argument);
			}

			public void showHelpTopics() {
				calls.add("topics");
			}
		});
		assertTrue(shell.canShowHelp());
		assertFalse(shell.canShowHelpTopics());
		AppFrame frame = showFrame("Help");
		activate(frame);
		// With the frame active, showHelp reaches the delegate with kind 2 and a null argument,
		// logged as "2 null"; the source is the frame or a component inside it.
		onEdt(() -> shell.showHelp());
		// Called from the test thread, not the EDT.
		shell.showHelpTopics();
		assertEquals(Arrays.asList("2 null", "topics"), calls);
		assertTrue(sources[0] == frame || SwingUtilities.getWindowAncestor(sources[0]) == frame);
	}

	@Test
	public void modulesFindTheServicesOfFrameAndShell() throws Exception {
		((BeanContextServices) shell.getBeanContextProxy()).addService(StringBuilder.class, new Provider("shell"));
		final AppFrame[] frame = new AppFrame[1];
		final TestModule module = new TestModule("m");
		onEdt(() -> {
			frame[0] = new AppFrame();
			frame[0].installAppModule(module);
		});
		assertEquals("shell", module.getService(StringBuilder.class).toString());
		assertEquals("shell", shell.getService(StringBuilder.class).toString());
		((BeanContextServices) frame[0].getBeanContextProxy()).addService(StringBuilder.class, new Provider("frame"));
		assertEquals("frame", module.getService(StringBuilder.class).toString());
		onEdt(() -> frame[0].uninstallAppModule(module));
		// Once uninstalled, the module resolves no services and the lookup returns null.
		assertNull(module.getService(StringBuilder.class));
	}

	@Test
	public void theShellsOwnRequestsAreReleasedAndRevoked() throws Exception {
		Provider provider = new Provider("shell");
		BeanContextServices context = (BeanContextServices) shell.getBeanContextProxy();
		context.addService(StringBuilder.class, provider);
		// Releasing a service the shell obtained calls the provider's releaseService once.
		shell.releaseService(shell.getService(StringBuilder.class));
		assertEquals(1, provider.fReleases);
		shell.getService(StringBuilder.class);
		// Revoking at once tells the shell's serviceRevoked the class, and later lookups return
		// null.
		context.revokeService(StringBuilder.class, provider, true);
		assertEquals(Arrays.asList(StringBuilder.class), shell.fRevoked);
		assertNull(shell.getService(StringBuilder.class));
	}

	@Test(timeout = 60000)
	public void updateThreadUpdatesTheActiveFramesModules() throws Exception {
		final AppFrame frame = showFrame("Updated");
		activate(frame);
		final TestModule module = new TestModule("u");
		onEdt(() -> frame.installAppModule(module));
		UpdateThread thread = new UpdateThread();
		thread.start();
		try {
			// More than one update shows that the thread calls update repeatedly rather than once.
			waitFor(() -> module.fUpdates > 1);
		} finally {
			thread.stopRunning();
			// The join is bounded to 5 seconds; the thread must have ended by then.
			thread.join(5000);
		}
		assertFalse(thread.isAlive());
	}

	/**
	 * Each request gets a new StringBuilder holding the provider's text, so toString tells which
	 * provider answered; releases are counted.
	 */
	private static class Provider implements BeanContextServiceProvider {
		private final String fText;
		int fReleases;

		Provider(String text) {
			fText = text;
		}

		public Object getService(BeanContextServices bcs, Object requestor, Class serviceClass, Object selector) {
			return new StringBuilder(fText);
		}

		public void releaseService(BeanContextServices bcs, Object requestor, Object service) {
			fReleases++;
		}

		public Iterator getCurrentServiceSelectors(BeanContextServices bcs, Class serviceClass) {
			return null;
		}
	}
}
