/*
 * Draws each item of a ColorComboBox as a color swatch icon next to the name the box keeps for
 * that color. A value that is not a Color, such as null, is drawn with a null color.
 */
package com.jp.comp.combo;

import com.jp.comp.ColorIcon;

import dev.gui.actions.BasicAction;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ColorCellRenderer extends DefaultListCellRenderer {

    protected ColorComboBox colorCombo;
    /**
     * One icon is reused for every cell and recolored on each call, because a list renderer paints
     * one cell at a time.
     */
    protected ColorIcon icon = new ColorIcon();

    public ColorCellRenderer(ColorComboBox colorCombo) {
        this.colorCombo = colorCombo;
    }

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        int flag = ColorComboBox.enabledFlag;
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        Color color = (value instanceof Color) ? (Color) value : null;

        // get the color name
        setText(colorCombo.getName(color));

        icon.setColor(color);
        setIcon(icon);

        if (flag != 0) {
            BasicAction.counter++;
        }

        return this;
    }
}
