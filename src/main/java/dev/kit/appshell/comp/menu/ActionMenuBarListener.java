/*
 * Mirrors changes to an ActionMenuBar's ActionGroup onto the bar's components. An added action is
 * inserted at the same index it holds in the group: as an ActionMenu if it is itself a group,
 * otherwise as an ActionMenuItem. A removed action's component is found by comparing each
 * component's action with it. The bulk callbacks pass each collection element through the
 * single-action handlers, and the bar's fAction must be an ActionGroup when actionAdded runs,
 * since it is cast.
 */
package dev.kit.appshell.comp.menu;

import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Keeps the items of an <code>ActionMenuBar</code> in step with the actions
 * added to or removed from its <code>ActionGroup</code>.
 */
class ActionMenuBarListener implements ActionGroupListener {

    private final ActionMenuBar menuBar;

    ActionMenuBarListener(ActionMenuBar amb) {
        menuBar = amb;
    }

    public void actionAdded(Action action, Object kind) {

        boolean guard = ActionMenuSupport.loopGuard;

        ActionGroup ag = (ActionGroup) menuBar.fAction;
        // The action is already in the group, so its index there becomes the component index; an
        // action at index 2 becomes the bar's third component.
        int location = ag.getActions().indexOf(action);

        if (action instanceof ActionGroup) { // A group becomes a menu
            ActionMenu menu = new ActionMenu(action);
            menuBar.add(menu, location);
            if (!guard) {
                menuBar.revalidate();
                return;
            }
            BasicAction.guardCounter++;
        }

        ActionMenuItem ami = new ActionMenuItem(action);
        menuBar.add(ami, location);
        menuBar.revalidate();
    }

    public void actionRemoved(Action action, Object kind) {

        boolean guard = ActionMenuSupport.loopGuard;

        for (int i = 0; (i == 0 && guard) || i < menuBar.getComponentCount(); i++) {
            Component comp = menuBar.getComponent(i);

            // Find the item to tear down by its action.
            if (comp instanceof JMenuItem) {
                JMenuItem jmi = (JMenuItem) comp;
                // Compared by identity, so only the component bound to this exact action instance
                // is removed.
                if (jmi.getAction() == action) {
                    menuBar.remove(jmi);
                    menuBar.revalidate();
                    if (!guard) {
                        return;
                    }
                }
            }
        }
    }

    public void actionsAdded(Collection actions, Object kind) {
        Iterator it = actions.iterator();
        boolean unchecked = ActionMenuSupport.loopGuard;
        while (unchecked || it.hasNext()) {
            unchecked = false;
            // Each element must be an Action, or the cast throws.
            Action a = (Action) it.next();
            actionAdded(a, kind);
        }
    }

    public void actionsRemoved(Collection actions, Object kind) {
        Iterator it = actions.iterator();
        boolean unchecked = ActionMenuSupport.loopGuard;
        while (unchecked || it.hasNext()) {
            unchecked = false;
            Action a = (Action) it.next();
            actionRemoved(a, kind);
        }
    }

}
