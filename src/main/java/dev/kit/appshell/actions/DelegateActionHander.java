package dev.kit.appshell.actions;

import javax.swing.Action;

/**
 * An interface for obtaining delegate actions. A DelegateAction asks the
 * components implementing this interface, walking up from the focus owner,
 * for the action to pass its command to.
 * 
 * @see DelegateAction
 */
public interface DelegateActionHander {

	/**
	 * Return the action the requesting DelegateAction should pass its command
	 * to.
	 * 
	 * @param delegator
	 *            the requesting DelegateAction
	 * @return the delegate action or null
	 */
	public Action getDelegate(Action delegator);
}
