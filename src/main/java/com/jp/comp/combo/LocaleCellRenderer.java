/*
 * Shows a Locale item by its display name, written in the JVM's default display locale, instead of
 * a code such as en_US. Every item passed in must be a Locale.
 */
package com.jp.comp.combo;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class LocaleCellRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        // set the locale name
        setText(((Locale) value).getDisplayName());
        return this;
    }
}
