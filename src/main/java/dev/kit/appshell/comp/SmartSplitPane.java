package dev.kit.appshell.comp;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Content pane of an AppFrame: lays out its components like a
 * <code>BorderLayout</code>, but puts the west and east components
 * beside the center one in split panes with draggable dividers.
 *
 * A hidden or missing west or east component takes no room, and
 * its divider is hidden too.
 */
public class SmartSplitPane extends JPanel {
    public static final String NORTH = BorderLayout.NORTH;
    public static final String SOUTH = BorderLayout.SOUTH;
    public static final String CENTER = BorderLayout.CENTER;
    public static final String WEST_RESIZABLE = "WestResizable";
    public static final String EAST_RESIZABLE = "EastResizable";

    /** Holds the west component and the east split pane. */
    protected JSplitPane fWestSplitPane;
    /** Holds the center component and the east component. */
    protected JSplitPane fEastSplitPane;

    public SmartSplitPane() {
        super(new BorderLayout());
        fEastSplitPane = createSplitPane(1.0);
        fWestSplitPane = createSplitPane(0.0);
        fWestSplitPane.setRightComponent(fEastSplitPane);
        super.addImpl(fWestSplitPane, CENTER, -1);
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        if (WEST_RESIZABLE.equals(constraints))
            fWestSplitPane.setLeftComponent(comp);
        else if (CENTER.equals(constraints))
            fEastSplitPane.setLeftComponent(comp);
        else if (EAST_RESIZABLE.equals(constraints))
            fEastSplitPane.setRightComponent(comp);
        else
            super.addImpl(comp, constraints, index);
    }

    /**
     * Creates a split pane that shows its divider only while both
     * of its sides are there and visible.
     */
    protected JSplitPane createSplitPane(double resizeWeight) {
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true) {
            private final int fDividerSize = getDividerSize();

            public void doLayout() {
                Component left = getLeftComponent();
                Component right = getRightComponent();
                setDividerSize(left != null && left.isVisible() && right != null && right.isVisible()
                    ? fDividerSize : 0);
                super.doLayout();
            }
        };
        splitPane.setBorder(null);
        splitPane.setResizeWeight(resizeWeight);
        return splitPane;
    }

    public void remove(Component comp) {
        if (comp.getParent() == fWestSplitPane || comp.getParent() == fEastSplitPane)
            comp.getParent().remove(comp);
        else
            super.remove(comp);
        revalidate();
        repaint();
    }
}
