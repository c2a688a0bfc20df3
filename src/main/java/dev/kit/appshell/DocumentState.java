package dev.kit.appshell;

/**
 * Reports whether the underlying document is not writable
 * or has been changed.
 */

public interface DocumentState {
	/**
	 * Has the active document been modified?
	 */
	public boolean isModified();
	/**
	 * Is the active document read-only?
	 */
	public boolean isReadOnly();
}
