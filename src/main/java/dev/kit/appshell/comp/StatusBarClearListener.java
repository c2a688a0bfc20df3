/*
 * Clears the status for StatusBar: on any action event it calls setStatus(null), which blanks the
 * text at normal priority with no new timeout.
 */
package dev.kit.appshell.comp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarClearListener implements ActionListener {
    private final StatusBar statusBar;

    StatusBarClearListener(StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    public void actionPerformed(ActionEvent e) {
        statusBar.setStatus(null);
    }
}
