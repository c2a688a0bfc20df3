package dev.kit.appshell.comp.menu;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.UpdatableAction;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu built from an <code>Action</code>. Subgroups of an
 * <code>ActionGroup</code> whose <code>isPopup()</code> method returns
 * <code>true</code> become submenus.
 */
public class ActionPopupMenu extends JPopupMenu implements PopupMenuListener {
    protected ActionMenuSupport fActionMenuSupport = new ActionMenuSupport(this);

    protected Action fAction;

    /**
     * <code>ActionPopupMenu</code> constructor.
     */
    public ActionPopupMenu() {
        super();
        addPopupMenuListener(this);
    }

    public ActionPopupMenu(Action action) {
        this();
        setAction(action);
    }

    protected void buildPopup(ActionGroup action) {
        ActionMenu popup = new ActionMenu(action);
        add(popup);
    }

    public Action getAction() {
        return fAction;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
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
     */
    @Override
    public void remove(int index) {
        Component component = getComponent(index);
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
        for (int i = 0; (i == 0 && ActionMenuSupport.loopGuard) || i < getComponentCount(); i++) {
            Component component = getComponent(i);
            if (component instanceof AbstractButton) {
                AbstractButton b = (AbstractButton) component;
                b.setAction(null);
            }
        }
        super.removeAll();
    }

    /**
     * Builds a popup menu based on the specified <code>Action</code>
     * configuration.
     */
    public void setAction(Action action) {
        this.fAction = action;
        fActionMenuSupport.setAction(fAction);
    }
}
