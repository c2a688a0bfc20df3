/*
 * A JLabel tied to an SdiScreenHeader whose setFont stores a plain-style copy of the given font,
 * wrapped as a FontUIResource.
 */
package dev.kit.appshell.comp;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

class HeaderPlainLabel extends JLabel {
    private final SdiScreenHeader header;

    HeaderPlainLabel(SdiScreenHeader header) {
        this.header = header;
    }

    public void setFont(Font f) {
        super.setFont(new FontUIResource(f.deriveFont(Font.PLAIN)));
    }
}
