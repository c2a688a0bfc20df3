/*
 * Each of the four callbacks first recomputes the group's enabled flag from its current actions
 * list and only then fires the matching ActionGroup event, so listeners see the group already
 * enabled or disabled.
 */
package dev.kit.appshell.actions;

import dev.util.collections.ContainerListener;

import java.util.Collection;

import javax.swing.Action;

/**
 * Listens to the actions list of an ActionGroup: the group is enabled
 * while it holds actions, and its ActionGroupListeners are told of each
 * change.
 */
class ActionGroupContainerListener implements ContainerListener {

	private final ActionGroup actionGroup;

	ActionGroupContainerListener(ActionGroup actionGroup) {
		this.actionGroup = actionGroup;
	}

	public void elementAdded(Object element, Object source) {
		// Enabled is derived from emptiness, not counted: removing the last action leaves the list
		// empty and disables the group.
		actionGroup.setEnabled(!actionGroup.getActions().isEmpty());
		// The element must be an Action; its group kind is passed along with the event.
		actionGroup.fireActionAdded((Action) element, ((Action) element)
				.getValue(ActionGroup.PROPERTY_ACTION_GROUP_KIND));
	}

	public void elementRemoved(Object element, Object source) {
		actionGroup.setEnabled(!actionGroup.getActions().isEmpty());
		actionGroup.fireActionRemoved((Action) element, ((Action) element)
				.getValue(ActionGroup.PROPERTY_ACTION_GROUP_KIND));
	}

	public void elementsAdded(Collection elements, Object source) {
		actionGroup.setEnabled(!actionGroup.getActions().isEmpty());
		// Bulk events carry a null kind rather than each action's own.
		actionGroup.fireActionsAdded(elements, null);
	}

	public void elementsRemoved(Collection elements, Object source) {
		actionGroup.setEnabled(!actionGroup.getActions().isEmpty());
		actionGroup.fireActionsRemoved(elements, null);
	}
}
