/*
 * Exercises AppFrame with the ShellFixture helpers: installing and uninstalling modules, screens
 * under a screen manager, back, forward and home history, and delegate actions. Each test starts a
 * shell and shows a frame, then installs modules and screens through onEdt. A listener records
 * every screen manager callback as text, so the tests can compare callback order. Installing the
 * manager before any screen lets the screens register with it. Frames are disposed after each
 * test.
 */
package dev.kit.appshell;

import static dev.kit.appshell.ShellFixture.*;
import static org.junit.Assert.*;

import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.DelegateAction;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.beancontext.BeanContext;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A frame's modules and preferences, its screens and their history, delegate actions. */
public class AppFrameTest {
	private TestShell shell;
	private AppFrame frame;
	/**
	 * A new manager for each test instance; it is installed into the frame by the screen tests.
	 */
	private TestScreenManager manager = new TestScreenManager();
	/**
	 * Holds text such as "activated two", added in callback order.
	 */
	private List events = new ArrayList();

	@Before
	public void start() throws Exception {
		shell = startShell();
		frame = showFrame("Frame");
		manager.addAppScreenManagerListener(new AppScreenManagerListener() {
			public void screenActivated(AppScreenManager m, AppScreen s) {
				events.add("activated " + s.getId());
			}

			public void screenActivating(AppScreenManager m, AppScreen s) {
				events.add("activating " + s.getId());
			}

			public void screenInstalled(AppScreenManager m, AppScreen s) {
				events.add("installed " + s.getId());
			}

			public void screenPassivated(AppScreenManager m, AppScreen s) {
				events.add("passivated " + s.getId());
			}

			public void screenPassivating(AppScreenManager m, AppScreen s) {
				events.add("passivating " + s.getId());
			}

			public void screenUninstalled(AppScreenManager m, AppScreen s) {
				events.add("uninstalled " + s.getId());
			}
		});
	}

	@After
	public void stop() throws Exception {
		disposeFrames();
	}

	/**
	 * Fails the test if the frame refuses the module.
	 */
	private void install(final AppModule module) throws Exception {
		onEdt(() -> assertTrue(frame.installAppModule(module)));
	}

	private void show(final AppScreen screen) throws Exception {
		onEdt(() -> frame.setActiveAppScreen(screen));
	}

	@Test
	public void modulesInstallAndAreFoundAgainWithPreferencesUnderTheFrame() throws Exception {
		TestModule a = new TestModule("a");
		TestModule b = new TestModule("b");
		TestModule refused = new TestModule("refused");
		// A module that cannot install is refused and is not found afterwards by its id.
		refused.fCanInstall = false;
		install(a);
		install(b);
		assertFalse(frame.installAppModule(refused));
		assertSame(a, frame.getAppModule("a"));
		assertSame(b, frame.getAppModule("b"));
		assertNull(frame.getAppModule("refused"));
		assertSame(frame, a.getAppFrame());
		BeanContext context = (BeanContext) frame.getBeanContextProxy();
		assertTrue(context.contains(a.getBeanContextProxy()));
		// A module's preferences node is a child of the frame's node, named after its id, and the
		// frame's node is a child of the shell's.
		assertEquals(frame.getUserPreferences().absolutePath() + "/a", a.getUserPreferences().absolutePath());
		assertSame(shell.getUserPreferences(), frame.getUserPreferences().parent());

		b.fCanUninstall = false;
		// One module refusing to uninstall is enough for the frame to refuse closing.
		assertFalse(frame.canClose());
		assertFalse(frame.uninstallAppModule(b));
		assertTrue(frame.uninstallAppModule(a));
		// A second uninstall of the same module returns false.
		assertFalse(frame.uninstallAppModule(a));
		assertNull(frame.getAppModule("a"));
		assertFalse(context.contains(a.getBeanContextProxy()));
	}

	@Test
	public void screensRegisterWithTheManagerAndActivateInOrder() throws Exception {
		TestScreen one = new TestScreen("one");
		TestScreen two = new TestScreen("two");
		TestScreen vetoing = new TestScreen("veto");
		vetoing.fVeto = true;
		install(manager);
		install(one);
		install(two);
		install(vetoing);
		assertSame(manager, frame.getAppScreenManager());
		// Installing a screen adds it below the frame's content pane.
		assertTrue(SwingUtilities.isDescendingFrom(one, frame.getContentPane()));
		// Screens are listed in install order, with one activation action each named by the screen
		// id.
		assertEquals(Arrays.asList(one, two, vetoing), manager.getAppScreens());
		final ActionGroup group = manager.getScreenActivationActionGroup();
		assertEquals(3, group.getActions().size());
		assertEquals("two", group.get(1).getValue(Action.NAME));
		assertEquals(Arrays.asList("installed one", "installed two", "installed veto"), events);

		events.clear();
		show(one);
		// Running the activation action for index 1 switches to screen two, which also sets the
		// frame title.
		onEdt(() -> group.get(1).actionPerformed(null));
		assertSame(two, manager.getActiveAppScreen());
		assertEquals("Title two", frame.getTitle());
		assertEquals(Arrays.asList("activating one", "activated one", "passivating one",
				"passivated one", "activating two", "activated two"), events);

		// a veto cancels, a disabled screen is not even asked
		events.clear();
		show(vetoing);
		assertSame(two, manager.getActiveAppScreen());
		assertEquals("Title two", frame.getTitle());
		// The active screen is passivated before the veto, yet two remains the active screen and
		// keeps the title.
		assertEquals(Arrays.asList("passivating two", "passivated two", "activating veto"), events);
		events.clear();
		one.setEnabled(false);
		show(one);
		assertSame(two, manager.getActiveAppScreen());
		// A disabled screen gets no callbacks at all.
		assertTrue(events.isEmpty());

		onEdt(() -> frame.uninstallAppModule(two));
		assertEquals(Arrays.asList(one, vetoing), manager.getAppScreens());
		assertEquals(2, group.getActions().size());
		assertNull(manager.getActiveAppScreen());
		assertFalse(SwingUtilities.isDescendingFrom(two, frame.getContentPane()));
		// Uninstalling the active screen leaves no active screen and reports only the uninstall,
		// with no passivation events.
		assertEquals(Arrays.asList("uninstalled two"), events);
	}

	@Test(timeout = 60000)
	public void backForwardAndHomeMoveThroughTheScreens() throws Exception {
		TestScreen one = new TestScreen("one");
		TestScreen two = new TestScreen("two");
		TestScreen three = new TestScreen("three");
		install(manager);
		install(one);
		install(two);
		install(three);
		activate(frame);
		// Before any screen is shown there is no history, so neither back nor home is possible.
		assertFalse(shell.canNavigateBack());
		assertFalse(shell.canNavigateHome());
		show(one);
		show(two);
		show(three);
		assertTrue(shell.canNavigateBack());
		assertFalse(shell.canNavigateForward());
		onEdt(() -> shell.navigateBack());
		assertSame(two, manager.getActiveAppScreen());
		onEdt(() -> shell.navigateBack());
		assertSame(one, manager.getActiveAppScreen());
		// History starts at the first screen shown, so going back stops at one.
		assertFalse(shell.canNavigateBack());
		onEdt(() -> shell.navigateForward());
		assertSame(two, manager.getActiveAppScreen());
		assertTrue(shell.canNavigateForward());
		// home is a new step: the forward history is dropped
		onEdt(() -> shell.navigateHome());
		assertSame(one, manager.getActiveAppScreen());
		assertFalse(shell.canNavigateForward());
		onEdt(() -> shell.navigateBack());
		assertSame(two, manager.getActiveAppScreen());
		// a screen without URL (the built-in prefix is blank) is not recorded
		TestScreen blank = new TestScreen("blank") {
			public URL getCurrentShellURL() {
				return null;
			}
		};
		install(blank);
		show(blank);
		// Going back from the unrecorded blank screen lands on two, and no forward step is left.
		onEdt(() -> shell.navigateBack());
		assertSame(two, manager.getActiveAppScreen());
		assertFalse(shell.canNavigateForward());
		onEdt(() -> shell.navigateBack());
		assertSame(one, manager.getActiveAppScreen());
	}

	@Test(timeout = 60000)
	public void delegateActionsFindTheEditorKitOfTheFocusedScreen() throws Exception {
		final TestScreen screen = new TestScreen("edit");
		final JTextField field = new JTextField(10);
		screen.add(field);
		install(manager);
		install(screen);
		final DelegateAction cut = new DelegateAction();
		final int[] counts = new int[2];
		final BasicAction target = new BasicAction() {
			public void actionPerformed(ActionEvent e) {
				counts[0]++;
			}
		};
		// The kit hands out the counting target only for the cut action; for any other action it
		// returns null.
		EntityEditorKit kit = new EntityEditorKit() {
			public Action getDelegate(Action delegator) {
				return delegator == cut ? target : null;
			}

			protected void initializeBeanContextResources() {
				counts[1]++;
			}
		};
		screen.setEntityEditorKit(kit);
		// setEntityEditorKit initializes the kit's resources once and adds its proxy to the
		// screen's bean context.
		assertEquals(1, counts[1]);
		assertTrue(((BeanContext) screen.getBeanContextProxy()).contains(kit.getBeanContextProxy()));
		onEdt(() -> frame.validate());
		activate(frame);
		onEdt(() -> field.requestFocusInWindow());
		// Focus arrives asynchronously, so the test waits until the field is the permanent focus
		// owner.
		waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() == field);

		// With the field focused, update finds the kit of the field's screen and enables the
		// action.
		onEdt(() -> cut.update(null));
		assertTrue(cut.isEnabled());
		onEdt(() -> cut.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null)));
		assertEquals(1, counts[0]);
		// The delegate action follows the target's enabled state on the next update.
		target.setEnabled(false);
		onEdt(() -> cut.update(null));
		assertFalse(cut.isEnabled());
		final DelegateAction unknown = new DelegateAction();
		onEdt(() -> unknown.update(null));
		// An action the kit knows nothing about gets no delegate and stays disabled.
		assertFalse(unknown.isEnabled());
	}
}
