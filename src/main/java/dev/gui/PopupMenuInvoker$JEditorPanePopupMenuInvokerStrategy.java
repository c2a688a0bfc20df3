/*
 * Readies an enabled JEditorPane for its popup menu: the pane takes focus and, unless text is
 * already selected, its caret moves to the text position under the anchor point; any error is
 * printed to standard error instead of being thrown.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.text.Caret;

/* Focus, set caret at anchor point */
    public class PopupMenuInvoker$JEditorPanePopupMenuInvokerStrategy extends
            PopupMenuInvokerStrategy {

        public void popupMenuWillBeInvoked(Component invokerComponent,
                JPopupMenu popupMenu, Point anchorPoint) {
            try {
                JEditorPane editorPane =
                        (JEditorPane) invokerComponent;

                if (editorPane.isEnabled()) {
                    editorPane.requestFocus();

                    // Set caret position if nothing's selected

                    int caretPos = editorPane.viewToModel(anchorPoint);
                    Caret caret = editorPane.getCaret();

                    // A -1 position maps to no text, and dot equal to mark means nothing is
                    // selected, so an existing selection is left for the menu to act on.
                    if (caretPos > -1 && caret.getDot() == caret.getMark()) {
                        editorPane.setCaretPosition(caretPos);
                    } // if
                } // if
            } // try
            catch (Throwable exc) { // catch any exception
                exc.printStackTrace(System.err);
            } // catch
        }

    }
