package dev.gui;

import dev.gui.actions.BasicAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** A one pixel raised or lowered bevel border.
 *
 * @see javax.swing.BorderFactory */
public class ThinBevelBorder extends AbstractBorder {
    protected static final Insets INSETS = new Insets(1, 1, 1, 1);
    /** Lowered bevel: shadow on the top and left edges */
    public static final int LOWERED = 1;
    /** Raised bevel: highlight on the top and left edges */
    public static final int RAISED = 0;

    /* Instance variables */
    protected int fBevelType;

    protected Color fHighlight;

    protected Color fShadow;

    /** Creates border using highlight and shadow colors */
    public ThinBevelBorder(int bevelType, Color highlight, Color shadow) {
        this(bevelType);
        fHighlight = highlight;
        fShadow = shadow;
    }

    /** Constructor. @param bevelType raised, or lowered, bevel */
    public ThinBevelBorder(int bevelType) {
        super();
        fBevelType = bevelType;
    }

    /** Creates lowered bevel border */
    public ThinBevelBorder() {
        this(LOWERED);
    }

    public int getBevelType() {
        return fBevelType;
    }

    /** Sets the insets to one pixel on every side */
    public Insets getBorderInsets(Component component, Insets borderInsets) {
        borderInsets.bottom = 1;
        borderInsets.right = 1;
        borderInsets.top = 1;
        borderInsets.left = 1;
        return borderInsets;
    }

    /** Returns the shared one pixel insets */
    public Insets getBorderInsets(Component component) {
        return INSETS;
    }

    public Color getHighlightColor(Component component) {
        return (fHighlight != null) ? fHighlight : component.getBackground().
                brighter();
    }

    public Color getShadowColor(Component component) {
        return (fShadow != null) ? fShadow : component.getBackground()
                .darker().darker();
    }

    public boolean isBorderOpaque() {
        return true;
    }

    /** Paints the border for the specified component with the specified
     * position and size.
     */
    public void paintBorder(Component component, Graphics graphics, int x,
            int y, int width, int height) {

        if (fBevelType == RAISED) {
            paintRaisedBevel(component, graphics, x, y, width, height);

            if (JCDialog.sentinel == 0) {
                return;
            }
        } // if

        if (fBevelType == LOWERED) {
            paintLoweredBevel(component, graphics, x, y, width, height);
        } // if
    }

    /** Used by paintBorder to paint inset border for the specified component,
     * w*h using graphics context <code>graphics</code> */
    protected void paintLoweredBevel(Component component, Graphics graphics,
            int x, int y, int width, int height) {
        int sentinel = dev.gui.JCDialog.sentinel;
        Color oldColor = graphics.getColor();

        int h = height;
        int w = width;

        graphics.translate(x, y);
        // ** Draw inset border

        graphics.setColor(getShadowColor(component));
        graphics.drawLine(0, 0, 0, h - 1);
        graphics.drawLine(1, 0, w - 1, 0);

        graphics.setColor(getHighlightColor(component));
        graphics.drawLine(1, h - 1, w - 1, h - 1);
        graphics.drawLine(w - 1, 1, w - 1, h - 2);

        graphics.translate( -x, -y);
        graphics.setColor(oldColor); // cleanup

        if (BasicAction.guard != 0) {
            sentinel++;
            JCDialog.sentinel = sentinel;
        }
    }

    /** Used by paintBorder to paint outset border for the specified component,
     * w*h using graphics context <code>graphics</code>. */
    protected void paintRaisedBevel(Component component, Graphics graphics,
            int x, int y, int width, int height) {
        int sentinel = JCDialog.sentinel;
        Color oldColor = graphics.getColor();

        int h = height;
        int w = width;

        graphics.translate(x, y);
        // ** Draw outset border

        graphics.setColor(getHighlightColor(component));
        graphics.drawLine(0, 0, 0, h - 1);
        graphics.drawLine(1, 0, w - 1, 0);

        graphics.setColor(getShadowColor(component));
        graphics.drawLine(1, h - 1, w - 1, h - 1);
        graphics.drawLine(w - 1, 1, w - 1, h - 2);

        graphics.translate( -x, -y);
        graphics.setColor(oldColor); // cleanup

        if (sentinel != 0) {
            int guard = dev.gui.actions.BasicAction.guard;
            guard++;
            BasicAction.guard = guard;
        }
    }

    public void setHighlight(Color highlight) {
        fHighlight = highlight;
    }

    /** <code>null</code> uses a darker shade of the component background */
    public void setShadow(Color shadow) {
        fShadow = shadow;
    }

}
