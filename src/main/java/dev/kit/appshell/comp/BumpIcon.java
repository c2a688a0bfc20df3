package dev.kit.appshell.comp;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;

/**
 * A grip: columns of small raised dots, as high as it is set.
 */
public class BumpIcon implements Icon {
    protected int fColumns;
    protected int fIconHeight;

    /**
     * @param columns the number of dot columns, two pixels each
     */
    public BumpIcon(int columns) {
        fColumns = columns;
    }

    public int getIconHeight() {
        return fIconHeight;
    }

    public int getIconWidth() {
        return fColumns * 2;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        for (int row = 0; row + 1 < fIconHeight; row += 3) {
            for (int column = 0; column < fColumns; column++) {
                g.setColor(SystemColor.controlLtHighlight);
                g.drawLine(x + column * 2, y + row, x + column * 2, y + row);
                g.setColor(SystemColor.controlShadow);
                g.drawLine(x + column * 2 + 1, y + row + 1, x + column * 2 + 1, y + row + 1);
            }
        }
    }

    public void setIconHeight(int height) {
        fIconHeight = height;
    }
}
