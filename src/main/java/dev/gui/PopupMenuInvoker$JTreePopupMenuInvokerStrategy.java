package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/* Focus the tree and select the path closest to the anchor point */
    public class PopupMenuInvoker$JTreePopupMenuInvokerStrategy extends
            PopupMenuInvokerStrategy {

        public void popupMenuWillBeInvoked(Component invokerComponent,
                JPopupMenu popupMenu, Point anchorPoint) {

            try {
                JTree tree = (JTree) invokerComponent;

                if (tree.isEnabled()) {
                    tree.requestFocus();
                    tree.setSelectionPath(tree.getClosestPathForLocation(
                            anchorPoint.x, anchorPoint.y));
                } // if
            } // try
            catch (Throwable exc) { // catch any exception
                exc.printStackTrace(System.err);
            } // catch
        }

    }
