package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;
import dev.util.collections.BoundList;
import dev.util.collections.ContainerListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Action;

/**
 * A class for grouping actions. Groups can be nested and can be tagged with a
 * kind through the PROPERTY_ACTION_GROUP_KIND property.
 */
public class ActionGroup extends BasicAction implements
		PropertyChangeListener {

	/**
	 * An Object value representing a file kind. The PROPERTY_ACTION_GROUP_KIND
	 * property for actions which represent file actions, should have this
	 * value.
	 */
	public static final Object ACTION_GROUP_KIND_FILE = new Integer(1);

	/**
	 * An Object value representing an edit kind. The
	 * PROPERTY_ACTION_GROUP_KIND property for actions which represent edit
	 * actions, should have this value.
	 */
	public static final Object ACTION_GROUP_KIND_EDIT = new Integer(2);

	/**
	 * An Object value representing a view kind. The PROPERTY_ACTION_GROUP_KIND
	 * property for actions which represent view actions, should have this
	 * value.
	 */
	public static final Object ACTION_GROUP_KIND_VIEW = new Integer(3);

	/**
	 * An Object value representing an options kind. The
	 * PROPERTY_ACTION_GROUP_KIND property for actions which represent
	 * preferences, should have this value.
	 */
	public static final Object ACTION_GROUP_KIND_OPTIONS = new Integer(4);

	/**
	 * An Object value representing a help kind. The PROPERTY_ACTION_GROUP_KIND
	 * property for actions which represent help actions, should have this
	 * value.
	 */
	public static final Object ACTION_GROUP_KIND_HELP = new Integer(5);

	/** The property tag for an action group kind qualifier. */
	public static final String PROPERTY_ACTION_GROUP_KIND = decode("");

	/** The property for specifying the default action in a group. */
	public static final String PROPERTY_DEFAULT_ACTION = decode("");

	/** The actions list. */
	protected BoundList fActions = new BoundList(new ArrayList());

	/** A container listener on the actions list. */
	protected ContainerListener fContainerListener = new ActionGroupContainerListener(this);

	/** The default action which doesn't have to be in the group directly */
	protected Action fDefaultAction;

	/** A flag for automatically showing this group as a popup menu or button. */
	protected boolean fPopup = false;

	/**
	 * A vector of current ActionGroupListeners. Can be null, contents should
	 * never be modified
	 */
	private transient Vector actionGroupListeners;

	/**
	 * Create an ActionGroup with no actions or kind.
	 */
	public ActionGroup() {
		super();
		setEnabled(false); // an empty group is disabled
		fActions.addContainerListener(fContainerListener);
	}

	/**
	 * Create an ActionGroup with no actions or kind.
	 * 
	 * @param groupName
	 *            a name after PROPERTY_NAME of the action group.
	 */
	public ActionGroup(String groupName) {
		this();
		setName(groupName);
	}

	/**
	 * Create an ActionGroup with no actions or kind.
	 * 
	 * @param groupName
	 *            a name after PROPERTY_NAME of the action group.
	 * @param groupMnemonic
	 *            a mnnemonic character used for when the group is created into
	 *            a menu.
	 */
	public ActionGroup(String groupName, int groupMnemonic) {
		this(groupName);
		setMnemonicKey(groupMnemonic);
	}

	/**
	 * This does nothing, it only serves to implement ActionListener.
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Does nothing.
	}

	/**
	 * Add an Action to the Group's contained list. This does not require the
	 * action to have a PROPERTY_ACTION_GROUP_KIND key defined.
	 * 
	 * @param anIndex
	 *            the index where to add Action
	 * @param anAction
	 *            an Action
	 */
	public void add(int anIndex, Action anAction) {
		fActions.add(anIndex, anAction);
	}

	/**
	 * Add the provided Action to the end of the Group's contained list. This
	 * does not require the action to have a PROPERTY_ACTION_GROUP_KIND key
	 * defined.
	 * 
	 * @param anAction
	 *            an Action
	 * @return true if col changed
	 */
	public boolean add(Action anAction) {
		return fActions.add(anAction);
	}

	/**
	 * Add the specified ActionGroupListener to this group. The listener will be
	 * notified of group changes.
	 * 
	 * @param anActionGroupListener
	 *            the ActionGroupListener
	 */
	public synchronized void addActionGroupListener(
			ActionGroupListener anActionGroupListener) {
		Vector clone = actionGroupListeners == null ? new Vector(2)
				: (Vector) actionGroupListeners.clone();
		if (!clone.contains(anActionGroupListener)) {
			clone.addElement(anActionGroupListener);
			actionGroupListeners = clone;
		}
	}

	/**
	 * Fire an action added event to registered ActionGroupListeners.
	 * 
	 * @param anAction
	 *            the added action
	 * @param aKind
	 *            a PROPERTY_ACTION_GROUP_KIND value for the added action.
	 */
	protected void fireActionAdded(Action anAction, Object aKind) {
		if (actionGroupListeners != null) {
			Vector listeners = actionGroupListeners;
			for (int ii = 0, cnt = listeners.size(); ii < cnt; ii++) {
				((ActionGroupListener) listeners.elementAt(ii)).actionAdded(
						anAction, aKind);
			}
		}
	}

	/**
	 * Fire an action removed event to registered ActionGroupListeners.
	 * 
	 * @param anAction
	 *            an action that was removed
	 * @param aKind
	 *            a PROPERTY_ACTION_GROUP_KIND value for the removed action.
	 */
	protected void fireActionRemoved(Action anAction, Object aKind) {
		if (actionGroupListeners != null) {
			Vector listeners = actionGroupListeners;
			for (int ii = 0, cnt = listeners.size(); ii < cnt; ii++) {
				((ActionGroupListener) listeners.elementAt(ii)).actionRemoved(
						anAction, aKind);
			}
		}
	}

	/**
	 * Fire an action added event to registered ActionGroupListeners.
	 * 
	 * @param actions
	 *            the added actions
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the actions.
	 */
	protected void fireActionsAdded(Collection actions, Object aKind) {
		if (actionGroupListeners != null) {
			Vector listeners = actionGroupListeners;
			for (int ii = 0, cnt = listeners.size(); ii < cnt; ii++) {
				((ActionGroupListener) listeners.elementAt(ii)).actionsAdded(
						actions, aKind);
			}
		}
	}

	/**
	 * Fire an action removed event to registered ActionGroupListeners.
	 * 
	 * @param actions
	 *            the removed actions
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the actions.
	 */
	protected void fireActionsRemoved(Collection actions, Object aKind) {
		if (actionGroupListeners != null) {
			Vector listeners = actionGroupListeners;
			for (int ii = 0, cnt = listeners.size(); ii < cnt; ii++) {
				((ActionGroupListener) listeners.elementAt(ii)).actionsRemoved(
						actions, aKind);
			}
		}
	}

	/**
	 * Get an Action from contained list.
	 * 
	 * @param anIndex
	 *            index into the contained list
	 * @return the Action at anIndex
	 */
	public Action get(int anIndex) {
		return (Action) fActions.get(anIndex);
	}

	/**
	 * Retrieve a nested ActionGroup by PROPERTY_ACTION_GROUP_KIND.
	 * 
	 * @param aKind
	 *            a PROPERTY_ACTION_GROUP_KIND value
	 * @return a nested ActionGroup of the specified kind or null.
	 */
	public ActionGroup getActionGroup(Object aKind) {
		ActionGroup result = null;
		for (int ii = 0; ii < fActions.size(); ii++) {
			Action action = (Action) fActions.get(ii);
			if (action instanceof ActionGroup
					&& aKind.equals(action
							.getValue(PROPERTY_ACTION_GROUP_KIND))) {
				result = (ActionGroup) action;
				break;
			}
		}
		return result;
	}

	/**
	 * Get the BoundList of actions contained in this ActionGroup. Do not modify
	 * this BoundList directly, use the add and remove methods of ActionGroup
	 * instead.
	 * 
	 * 
	 * @return the BoundList contained in the group
	 */
	public BoundList getActions() {
		return fActions;
	}

	/**
	 * Get the default action for this group.
	 * 
	 * @return the default Action or null if there is none.
	 */
	public Action getDefaultAction() {
		return fDefaultAction;
	}

	/**
	 * Is the group intended to be a popup menu or button?
	 * 
	 * @return true if showing as popup
	 */
	public boolean isPopup() {
		return fPopup;
	}

	/**
	 * A no-op.
	 * 
	 * @param ev
	 *            the PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		// nothing to listen for.
	}

	/**
	 * Remove the specified Action from this Group's contained list.
	 * 
	 * @param anAction
	 *            an Action
	 * @return true if col changed
	 */
	public boolean remove(Action anAction) {
		return fActions.remove(anAction);
	}

	/**
	 * Remove the specified ActionGroupListener from this group. The listener
	 * will no longer receive group change notification. Calling this with a
	 * null value is safe but does nothing.
	 * 
	 * @param anActionGroupListener
	 *            the ActionGroupListener to remove
	 */
	public synchronized void removeActionGroupListener(
			ActionGroupListener anActionGroupListener) {
		if (actionGroupListeners != null
				&& actionGroupListeners.contains(anActionGroupListener)) {
			Vector clone = (Vector) actionGroupListeners.clone();
			clone.removeElement(anActionGroupListener);
			actionGroupListeners = clone;
		}
	}

	/**
	 * Set the default action for this group. This value has no effect on the
	 * owned actions. A PropertyChangeEvent with PROPERTY_DEFAULT_ACTION will be
	 * dispatched for listeners on this action group.
	 * 
	 * @param newDefault
	 *            the new default action
	 */
	public void setDefaultAction(Action newDefault) {
		Action oldDefault = fDefaultAction;
		fDefaultAction = newDefault;
		firePropertyChange(PROPERTY_DEFAULT_ACTION, oldDefault, fDefaultAction);
	}

	/**
	 * Set the flag indicating this group should be showin as a popup menu or
	 * button.
	 * 
	 * @param newPopup
	 *            true to have the group displayed as a popup menu or button
	 */
	public void setPopup(boolean newPopup) {
		fPopup = newPopup;
	}

	/**
	 * Update all contained UpdatableActions and ActionGroups. Nesting of
	 * updates is unlimited.
	 * 
	 * @param source
	 *            the source of the update event
	 */
	public void update(Object source) {
		update(source, Integer.MAX_VALUE);
	}

	/**
	 * Update all contained UpdatableActions and ActionGroups. Nested
	 * ActionGroups are updated recursively; other UpdatableActions have
	 * update() called. Nesting of updates is limited by updateCount.
	 * 
	 * @param source
	 *            the source of the update event
	 * @param updateCount
	 *            the maximum nesting depth of action groups to update
	 */
	public void update(Object source, int updateCount) {
		for (int ii = 0; ii < fActions.size(); ii++) {
			Object item = fActions.get(ii);
			// update nested ActionGroups, functionality inherent in ActionGroup
			if (item instanceof ActionGroup && (updateCount > 0)) {
				ActionGroup group = (ActionGroup) item;
				group.update(source, updateCount - 1);
				if (!DelegateAction.loopGuard) {
					continue;
				}
			}
			// update explicit UpdatableAction requests
			if (item instanceof UpdatableAction) {
				UpdatableAction action = (UpdatableAction) item;
				action.update(source);
			}
		}
	}

	/**
	 * Decodes a string stored XOR-ed with a repeating five-value key.
	 * 
	 * @param encoded
	 *            the encoded string
	 * @return the decoded, interned string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int ii = 0; ii < chars.length; ii++) {
			int key;
			switch (ii % 5) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 94;
				break;
			case 2:
				key = 68;
				break;
			case 3:
				key = 53;
				break;
			default:
				key = 61;
				break;
			}
			chars[ii] = (char) (chars[ii] ^ key);
		}
		return new String(chars).intern();
	}

}
