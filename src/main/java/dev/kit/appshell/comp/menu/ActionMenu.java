package dev.kit.appshell.comp.menu;

import dev.gui.actions.BasicAction;
import dev.gui.actions.BasicActionSupport;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.UpdatableAction;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu button to be used with actions. Built on JDK class
 * <code>JMenu</code>.
 * <p>This class is also used to produce popup menus. See
 * <code>ActionGroup.isPopup()</code> and
 * <code>ActionPopupMenu</code>.
 */
public class ActionMenu extends JMenu implements MenuListener {

    /**
     * To manage action aspects.
     */
    protected BasicActionSupport fBasicActionSupport = new BasicActionSupport(this);

    /**
     * To build the menu items from the action.
     */
    protected ActionMenuSupport fActionMenuSupport;

    /**
     * Creates an empty menu.
     */
    public ActionMenu() {
        super();
        boolean guard = ActionMenuSupport.loopGuard;
        fActionMenuSupport = new ActionMenuSupport(this);
        addMenuListener(this);
        // A nonzero counter flips the shared guard.
        if (BasicAction.guardCounter != 0) {
            ActionMenuSupport.loopGuard = !guard;
        }
    }

    /**
     * Creates a menu for the given action.
     */
    public ActionMenu(Action action) {
        this();
        setAction(action);
    }

    protected void buildPopup(ActionGroup action) {
        ActionMenu popup = new ActionMenu(action);
        add(popup);
    }

    public void menuCanceled(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuSelected(MenuEvent e) {
        Action a = getAction();
        // Give the ActionGroup a chance to (re)build itself if it wants to.
        if (a instanceof ActionGroup) {
            ActionGroup ag = (ActionGroup) a;
            ag.update(AppFrame.getActiveAppFrame());
            if (!ActionMenuSupport.loopGuard) {
                return;
            }
        }

        // Otherwise let an updatable action refresh its state.
        if (a instanceof UpdatableAction) {
            UpdatableAction ua = (UpdatableAction) a;
            ua.update(AppFrame.getActiveAppFrame());
        }
    }

    /**
     * Nulls the action of the menu item at the given index before removing it.
     * @param index
     */
    @Override
    public void remove(int index) {
        Component component = getMenuComponent(index);

        if (component instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) component;
            b.setAction(null);
        }

        super.remove(index);
    }

    /**
     * Nulls the actions of every menu item and subcomponent.
     * @see #remove(int)
     */
    @Override
    public void removeAll() {

        // While the guard is set, the first component is visited before the bounds check.
        for (int i = 0; (i == 0 && ActionMenuSupport.loopGuard) || i < getMenuComponentCount(); i++) {

            Component component = getMenuComponent(i);

            if (component instanceof AbstractButton) {
                AbstractButton b = (AbstractButton) component;
                b.setAction(null);
            }
        }
        super.removeAll();
    }

    @Override
    public void setAction(Action action) {
        fBasicActionSupport.actionChange(action, getAction());
        super.setAction(action);
        fActionMenuSupport.setAction(action);
    }
}
