package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;

/**
 * A BasicAction that can be updated. The ActionEvent is handed on as its
 * source and command.
 */
public abstract class UpdatableBasicAction extends BasicAction implements
		UpdatableAction {

	public void actionPerformed(ActionEvent e) {
		actionPerformed(e.getSource(), e.getActionCommand());
	}

	public abstract void actionPerformed(Object source, String command);
}
