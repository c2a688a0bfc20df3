package dev.kit.appshell.comp.menu;

import dev.kit.appshell.comp.StateActionSupport;
import dev.kit.appshell.comp.StatusBar;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/**
 * Radio menu item driven by an <code>Action</code>.
 */
public class ActionRadioMenuItem extends JRadioButtonMenuItem {

    protected StateActionSupport fStateActionSupport = new StateActionSupport(this);

    public ActionRadioMenuItem() {
    }

    public ActionRadioMenuItem(Action action) {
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
