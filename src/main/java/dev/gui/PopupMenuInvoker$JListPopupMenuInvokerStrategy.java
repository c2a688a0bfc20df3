/*
 * Readies an enabled JList for its popup menu by focusing it and making the item nearest the
 * anchor point the only selection; any error is printed to standard error.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/* Select the list item under the anchor point */
    public class PopupMenuInvoker$JListPopupMenuInvokerStrategy extends
            PopupMenuInvokerStrategy {

        public void popupMenuWillBeInvoked(Component invokerComponent,
                JPopupMenu popupMenu, Point anchorPoint) {
            try {
                JList jList = (JList) invokerComponent;

                if (jList.isEnabled()) {
                    jList.requestFocus();

                    // locationToIndex returns the nearest item's index, or -1 when the list is
                    // empty.
                    int index = jList.locationToIndex(anchorPoint);
                    jList.getSelectionModel().setSelectionInterval(index, index);
                } // if
            } // try
            catch (Throwable exc) { // catch any exception
                exc.printStackTrace(System.err);
            } // catch
        }

    }
