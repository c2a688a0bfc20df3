package dev.kit.appshell.actions;

import java.util.Collection;
import java.util.EventListener;

import javax.swing.Action;

/**
 * Listener for actions added to or removed from an ActionGroup.
 */
public interface ActionGroupListener extends EventListener {

	/**
	 * Notified when an Action was added to the ActionGroup. The Action is
	 * tagged with its PROPERTY_ACTION_GROUP_KIND.
	 * 
	 * @param action
	 *            the added action
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the action.
	 */
	void actionAdded(Action action, Object aKind);

	/**
	 * Notified when an Action was removed from the ActionGroup. The Action is
	 * tagged with its PROPERTY_ACTION_GROUP_KIND.
	 * 
	 * @param action
	 *            the removed action
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the action.
	 */
	void actionRemoved(Action action, Object aKind);

	/**
	 * Notified when actions were added to the ActionGroup.
	 * 
	 * @param actions
	 *            the added actions
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the actions.
	 */
	void actionsAdded(Collection actions, Object aKind);

	/**
	 * Notified when actions were removed from the ActionGroup.
	 * 
	 * @param actions
	 *            the removed actions
	 * @param aKind
	 *            the PROPERTY_ACTION_GROUP_KIND for the actions.
	 */
	void actionsRemoved(Collection actions, Object aKind);

}
