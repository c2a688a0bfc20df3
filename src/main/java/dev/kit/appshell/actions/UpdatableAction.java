package dev.kit.appshell.actions;

/**
 * An action that refreshes its state (e.g. enabled) when asked to.
 */
public interface UpdatableAction {

	/**
	 * Refresh the state of the action.
	 * 
	 * @param source
	 *            the source of the update, normally the active AppFrame
	 */
	public void update(Object source);
}
