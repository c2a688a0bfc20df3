package dev.kit.appshell.comp.menu;

import dev.gui.actions.BasicActionSupport;
import dev.kit.appshell.comp.StatusBar;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Standard menu item driven by an <code>Action</code>.
 */
public class ActionMenuItem extends JMenuItem {
    protected BasicActionSupport fBasicActionSupport = new BasicActionSupport(this);

    public ActionMenuItem() {
        super();
    }

    public ActionMenuItem(Action action) {
        this();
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
        fBasicActionSupport.actionChange(action, getAction());
        super.setAction(action);

        setToolTipText(null);
    }
}
