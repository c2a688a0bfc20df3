/*
 * Declares a check for available help and a call that shows help for a given component.
 */
package dev.gui;

import java.awt.Component;

public interface ComponentHelpDelegate {
	boolean isHelpAvailable();

	void showHelp(Component component);
}
