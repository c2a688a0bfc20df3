/*
 * Forwards each ActionEvent it receives to handleAction on the SdiScreenHeader given at
 * construction.
 */
package dev.kit.appshell.comp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HeaderActionListener implements ActionListener {
    private final SdiScreenHeader header;

     HeaderActionListener(SdiScreenHeader header) {
        this.header = header;
    }

     public void actionPerformed(ActionEvent e) {
        header.handleAction(e);
    }
}
