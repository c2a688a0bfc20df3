package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/* Select row & column under popup menu invoker component anchor point */
    public class PopupMenuInvoker$JTablePopupMenuInvokerStrategy extends
            PopupMenuInvokerStrategy {

        public void popupMenuWillBeInvoked(Component invokerComponent,
                JPopupMenu popupMenu, Point anchorPoint) {
            try {
                // Set focus, row and column if not selected
                JTable table = (JTable) invokerComponent;

                table.requestFocus();

                int row = table.rowAtPoint(anchorPoint);

                if (!table.getSelectionModel().isSelectedIndex(row)) {
                    table.getSelectionModel().setSelectionInterval(row, row);
                } // if

                int column = table.columnAtPoint(anchorPoint);

                if (!table.getColumnModel().getSelectionModel().
                        isSelectedIndex(column)) {
                    table.getColumnModel().getSelectionModel().
                            setSelectionInterval(column, column);
                } // if
            } // try
            catch (Throwable exc) { // catch any exception
                exc.printStackTrace(System.err);
            } // catch
        }

    }
