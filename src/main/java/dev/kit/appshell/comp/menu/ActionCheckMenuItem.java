package dev.kit.appshell.comp.menu;

import dev.kit.appshell.comp.StateActionSupport;
import dev.kit.appshell.comp.StatusBar;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * Subclass of <code>JCheckBoxMenuItem</code> to create a toggle button on a
 * standard menu, driven by an <code>Action</code>.
 */
public class ActionCheckMenuItem extends JCheckBoxMenuItem {

    protected StateActionSupport fStateActionSupport = new StateActionSupport(this);

    public ActionCheckMenuItem() {

    }

    public ActionCheckMenuItem(Action action) {
        super();

        setAction(action);
    }

    /**
     * Shows the action's hint in the status bar while the item is selected.
     */
    @Override
    public void menuSelectionChanged(boolean isIncluded) {

        super.menuSelectionChanged(isIncluded);

        Action a = getAction();

        if (a != null) {
            StatusBar.staticSetHint(isIncluded ? a : null);
        }
    }

    /**
     * Sets the action.
     */
    @Override
    public void setAction(Action action) {
        fStateActionSupport.actionChange(action, getAction());
        super.setAction(action);

        setToolTipText(null);
    }
}
