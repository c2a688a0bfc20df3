/*
 * Holds Color items, draws them through ColorCellRenderer, and keeps a map from each color to its
 * display name, which the renderer reads through getName. With init true the box is filled with
 * the colors and names from the ColorNames tables. With init false it starts empty but still has
 * the renderer installed.
 */
package com.jp.comp.combo;

import com.jp.comp.ColorNames;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.JComboBox;

public class ColorComboBox extends JComboBox {

    /**
     * Keyed by Color, whose equals compares the full RGBA value, so Color objects with the same
     * components share one name.
     */
    protected HashMap names = new HashMap();

    public ColorComboBox() {
        this(true);
    }

    public ColorComboBox(boolean init) {
        super();
        initialize(init);
    }

    public void addDefaultColors() {
        // fill in the colors
        for (int index = 0; index < ColorNames.colors.length; index++) {
            addItem(ColorNames.colors[index]);
        }
    }

    public void addDefaultNames() {
        // fill in the color names
        for (int index = 0; index < ColorNames.colorNames.length; index++) {
            // Indexes colors by the position of each name, so the colors table must be at least as
            // long as the names table.
            setName(ColorNames.colors[index], ColorNames.colorNames[index]);
        }
    }

    public Color getColor() {
        Object obj = getSelectedItem();
        if (obj instanceof Color) {
            return (Color) obj;
        } else {
            return null;
        }
    }

    public String getName(Color color) {
        return ColorNames.colorToString(color,names);
    }

    protected void initialize(boolean init) {
        setRenderer(new ColorCellRenderer(this));
        setEditable(false);

        // fill in the colors
        if (init) {
            addDefaultColors();
            addDefaultNames();
        }
    }

    public void setColor(Color color) {
        setSelectedItem(color);
        // if the color could not be selected, add it
        if (color != null && !color.equals(getSelectedItem())) {
            addItem(color);
            setSelectedItem(color);
        }
    }

    public void setName(Color color, String s) {
        names.put(color, s);
        // repaint
        if (isShowing()) {
            repaint();
        }
    }

    public static int enabledFlag = 0;
}
