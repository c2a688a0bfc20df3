package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Defines strategy template for preparing a kind of popup menu invoker
 * before its popup menu is shown. Also receives the popup menu events.
 *
 * @see PopupMenuInvoker */
public abstract class PopupMenuInvokerStrategy implements PopupMenuListener {

    /** Invoked when the popup menu has been canceled */
    public void popupMenuCanceled(PopupMenuEvent event) {
    }

    /** Invoked when the popup menu will be shown to display to end user */
    public abstract void popupMenuWillBeInvoked(Component invokerComponent,
            JPopupMenu popupMenu, Point anchorPoint);

    /** Invoked when the popup menu will become invisible */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    }

    /** Invoked when the popup menu will become visible; that might be a good
     * time to set invoker component, menu items and user data */
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

}
