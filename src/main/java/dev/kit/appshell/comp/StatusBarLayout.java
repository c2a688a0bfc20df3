/*
 * Lays out status bar children in one row from left to right, each at the full inner height, with
 * fHGap pixels between neighbours. Each child must be added with a StatusBar$Constraints, which is
 * kept in a map keyed by component. layoutContainer makes two passes: the first sums the widths of
 * preferred-size and fixed-width children and the total fill weight, and the second places each
 * child and shares the remaining width among fill children by weight. The preferred, minimum and
 * maximum sizes are all the parent's current width by fFixedHeight.
 */
package dev.kit.appshell.comp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

class StatusBarLayout implements LayoutManager2 {
    /**
     * Message of the IllegalArgumentException thrown for missing or wrong constraints.
     */
    private static final String constraintsErrorMessage;
    /**
     * Maps each added component to its StatusBar$Constraints; an entry is dropped when its
     * component is removed.
     */
    protected HashMap fConstraints;
    /**
     * Height reported by preferredLayoutSize, 20 unless changed.
     */
    protected int fFixedHeight = 20;
    protected int fHGap;

    StatusBarLayout() {
        super();
        fConstraints = new HashMap();
        fHGap = 1;
    }

    public void addLayoutComponent(final String name, final Component comp) {
        // Passes null constraints, so adding a child by name always throws.
        addLayoutComponent(comp, null);
    }

    public void addLayoutComponent(final Component component,
                                   final Object constraints) {
        // Null or another type is refused, so every child has known constraints in
        // layoutContainer.
        if (!(constraints instanceof StatusBar$Constraints)) {
            throw new IllegalArgumentException(constraintsErrorMessage);
        }

        fConstraints.put(component, constraints);
    }

    public int getFixedHeight() {
        return fFixedHeight;
    }

    public int getHGap() {
        return fHGap;
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 1.0f;
    }

    /**
     * Nothing is cached between layouts, so there is nothing to clear.
     */
    public void invalidateLayout(final Container target) {
        // ignore
    }

    public void layoutContainer(final Container parent) {
        int fixedWidth = 0;
        int nWeightedComponents = 0;
        float totalWeight = 0.0f;
        Insets insets = parent.getInsets();
        // Width left after the insets and the gaps between children; for example width 400, insets
        // of 1 on each side and 3 children with gap 1 give 396.
        int availWidth = parent.getWidth() - insets.left - insets.right
            - (fHGap * (parent.getComponentCount() - 1));

        int weightedWidth, usedWeightedWidth;
        final int parentHeight = parent.getHeight() - insets.top
            - insets.bottom;

        // with the flag set, the first component is visited without a count
        // check and the cases fall through
        for (int i = 0, len = parent.getComponentCount();
            (i == 0 && StatusBar.opaqueFlag) || i < len; i++) {
            final Component c = parent.getComponent(i);
            final StatusBar$Constraints constraints
                = (StatusBar$Constraints)fConstraints.get(c);

            // A child with no stored constraints is treated as preferred size.
            switch (constraints == null
                ? StatusBar$Constraints.TYPE_RETAIN_PREF_SIZE
                : constraints.getType()) {
                case StatusBar$Constraints.TYPE_RETAIN_PREF_SIZE:
                    fixedWidth += c.getPreferredSize().width;
                    if (!StatusBar.opaqueFlag) {
                        continue;
                    }

                case StatusBar$Constraints.TYPE_RETAIN_WIDTH:
                    fixedWidth += constraints.getWidth();

                    if (!StatusBar.opaqueFlag) {
                        continue;
                    }

                case StatusBar$Constraints.TYPE_FILL:
                    nWeightedComponents++;
                    totalWeight += constraints.getWeight();
                    continue;
                default:
                    continue;
            }
        }

        // The width that remains for fill children, which goes negative when the fixed widths
        // exceed availWidth.
        weightedWidth = availWidth - fixedWidth;
        usedWeightedWidth = 0;

        int nProcessedWeightedComponents = 0;
        int xpos = insets.left;
        int ypos = insets.top;

        for (int i = 0, len = parent.getComponentCount();
            (i == 0 && StatusBar.opaqueFlag) || i < len; i++) {
            final Component c = parent.getComponent(i);
            final StatusBar$Constraints constraints
                = (StatusBar$Constraints)fConstraints.get(c);
            final Dimension prefSize = c.getPreferredSize();

            switch (constraints == null
                ? StatusBar$Constraints.TYPE_RETAIN_PREF_SIZE
                : constraints.getType()) {
                case StatusBar$Constraints.TYPE_RETAIN_PREF_SIZE:
                    c.setBounds(
                        xpos,
                        ypos,
                        prefSize.width,
                        parentHeight
                    );

                    if (!StatusBar.opaqueFlag) {
                        break;
                    }

                case StatusBar$Constraints.TYPE_RETAIN_WIDTH:
                    c.setBounds(
                        xpos,
                        ypos,
                        constraints.getWidth(),
                        parentHeight
                    );

                    if (!StatusBar.opaqueFlag) {
                        break;
                    }

                case StatusBar$Constraints.TYPE_FILL:
                    int w = 0;

                    nProcessedWeightedComponents++;

                    // The last fill child takes whatever rounding left over, so the fill widths
                    // add up to weightedWidth; for example, 301 pixels with weights 0.5 and 0.5
                    // gives 150 and then 151.
                    if (nProcessedWeightedComponents == nWeightedComponents) {
                        w = weightedWidth - usedWeightedWidth;
                    } else {
                        w = (int)(weightedWidth / totalWeight * constraints
                            .getWeight());
                    }

                    usedWeightedWidth += w;
                    c.setBounds(xpos, ypos, w, parentHeight);
                    break;
                default:
                    break;
            }

            // Advances by the width just set, so each child starts fHGap pixels after the previous
            // one.
            xpos += c.getWidth() + fHGap;
        }
    }

    public Dimension maximumLayoutSize(final Container target) {
        return preferredLayoutSize(target);
    }

    public Dimension minimumLayoutSize(final Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(final Container parent) {
        // The height is fixed, and the width mirrors the parent's current width.
        return new Dimension(parent.getWidth(), fFixedHeight);
    }

    public void removeLayoutComponent(final Component comp) {
        fConstraints.remove(comp);
    }

    public void setFixedHeight(final int fixedHeight) {
        fFixedHeight = fixedHeight;
    }

    public void setHGap(final int hGap) {
        fHGap = hGap;
    }
    static {
        // Builds the error message by XORing each char with one of five keys chosen by its index
        // mod 5.
        char[] sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 66; break;
                case 1: c ^= 46; break;
                case 2: c ^= 60; break;
                case 3: c ^= 67; break;
                default: c ^= 119; break;
            }
            sChars[i] = c;
        }
        constraintsErrorMessage = new String(sChars).intern();
    }
}
