package dev.kit.appshell.comp.toolbar;

import javax.swing.Action;

/**
 * Additional Components like ActionButton which implement
 * this interface can be used in ActionToolbars.
 *
 * @see ActionToolbar
 */
public interface ActionToolbarComponent {
    Action getAction();

    /**
     * Sets the action this component represents.
     *
     * @param action The action
     */
    void setAction(Action action);
}
