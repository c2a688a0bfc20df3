/*
 * Label for the month and year title with a fixed size and a bold version of the look-and-feel
 * font.
 */
package com.jp.comp.calendar;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

/**
 * Header label representing title month and year.
 * 
 */
class HeaderLabel extends JLabel {
    private final CalendarNavigator2 owner;

    HeaderLabel(final CalendarNavigator2 owner) {
        this.owner = owner;
    }

    /**
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Fixed at 100 by 20 whatever the text, so the surrounding layout does not shift when the
        // title text changes.
        d.width = 100;
        d.height = 20;
        
        return d;
    }

    /**
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI() {
        super.updateUI();

        // Only a look-and-feel font is replaced, so a font set explicitly by code is kept;
        // wrapping it as FontUIResource lets the next updateUI derive it again.
        if (getFont() instanceof UIResource) {
            setFont(new FontUIResource(getFont().deriveFont(Font.BOLD)));
        }

    }
}
