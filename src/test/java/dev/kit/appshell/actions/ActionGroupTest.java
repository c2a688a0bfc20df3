/*
 * Checks ActionGroup as a list of actions that is enabled only while it holds some. It reports
 * single and bulk changes to its listeners and finds nested groups by kind. Setting a default
 * action fires a property change, and update calls pass down to UpdatableActions, optionally
 * limited in depth. Updated records each update source so a test can see which calls reached it.
 */
package dev.kit.appshell.actions;

import static org.junit.Assert.*;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;

import org.junit.Test;

/** ActionGroup: enabled while it holds actions, listeners, kinds, default action, updates. */
public class ActionGroupTest {

	private static class Updated extends BasicAction implements UpdatableAction {
		List fSources = new ArrayList();

		public void actionPerformed(ActionEvent e) {
		}

		public void update(Object source) {
			fSources.add(source);
		}
	}

	@Test
	public void groupsFollowTheirActionsAndTellTheirListeners() {
		ActionGroup group = new ActionGroup("Edit", KeyEvent.VK_E);
		// An empty group is disabled.
		assertFalse(group.isEnabled());
		final List events = new ArrayList();
		ActionGroupListener listener = new ActionGroupListener() {
			public void actionAdded(Action action, Object kind) {
				events.add("added " + action.getValue(Action.NAME) + " " + kind);
			}

			public void actionRemoved(Action action, Object kind) {
				events.add("removed " + action.getValue(Action.NAME) + " " + kind);
			}

			public void actionsAdded(Collection actions, Object kind) {
				events.add("added " + actions.size());
			}

			public void actionsRemoved(Collection actions, Object kind) {
				events.add("removed " + actions.size());
			}
		};
		group.addActionGroupListener(listener);
		Updated plain = new Updated();
		plain.setName("plain");
		ActionGroup help = new ActionGroup("help");
		// Tagging help with the HELP kind lets getActionGroup find it, and the listener gets that
		// kind value with it, while plain arrives with a null kind.
		help.putValue(ActionGroup.PROPERTY_ACTION_GROUP_KIND, ActionGroup.ACTION_GROUP_KIND_HELP);
		group.add(plain);
		assertTrue(group.isEnabled());
		group.add(0, help);
		assertSame(help, group.get(0));
		assertSame(help, group.getActionGroup(ActionGroup.ACTION_GROUP_KIND_HELP));
		assertNull(group.getActionGroup(ActionGroup.ACTION_GROUP_KIND_FILE));
		group.remove(plain);
		// Help remains after plain is removed, so the group stays enabled.
		assertTrue(group.isEnabled());
		// Clearing the list from getActions fires one bulk removal, "removed 1", and disables the
		// group.
		group.getActions().clear();
		assertFalse(group.isEnabled());
		group.removeActionGroupListener(listener);
		// The listener is gone, so this add is not logged and the list ends with four events.
		group.add(plain);
		assertEquals(Arrays.asList("added plain null", "added help 5", "removed plain null", "removed 1"), events);
	}

	@Test
	public void defaultActionIsAnnouncedAndUpdatesReachNestedGroups() {
		ActionGroup group = new ActionGroup();
		final List changes = new ArrayList();
		group.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				changes.add(e.getNewValue());
			}
		});
		Updated direct = new Updated();
		Updated nested = new Updated();
		ActionGroup inner = new ActionGroup();
		inner.add(nested);
		group.add(direct);
		group.add(inner);
		// Drops events fired while actions were added, leaving only the default-action change.
		changes.clear();
		group.setDefaultAction(direct);
		assertSame(direct, group.getDefaultAction());
		assertEquals(Arrays.asList(direct), changes);

		group.update("frame");
		// Depth 0 reaches only direct members: nested gets "frame" but not "shallow".
		group.update("shallow", 0);
		assertEquals(Arrays.asList("frame", "shallow"), direct.fSources);
		assertEquals(Arrays.asList("frame"), nested.fSources);
	}
}
