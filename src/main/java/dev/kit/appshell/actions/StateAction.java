package dev.kit.appshell.actions;

import javax.swing.Action;

/**
 * An action with a selected state, kept under Action.SELECTED_KEY. Menus show
 * it as a check or radio item, toolbars as a toggle button.
 */
public interface StateAction extends Action {
}
