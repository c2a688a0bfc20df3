/*
 * Builds a row of components from an ActionGroup and repaints it as a rounded toolbar.
 * setActionGroup moves the listeners from the old group and its non-popup subgroups to the new
 * ones, then calls build, which clears the row and walks the group recursively. Plain actions and
 * popup subgroups each become one component, either a custom ActionToolbarComponent or an
 * ActionButton; inline subgroups are flattened into the row after a separator. buildLater queues
 * at most one rebuild while one is pending. The remove methods detach ActionButtons from their
 * actions before dropping them.
 */
package dev.kit.appshell.comp.toolbar;

import dev.gui.UIUtils;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A toolbar that can be set with an action group. It builds a
 * visual toolbar from the containing actions and sub actions.
 * <p>
 * It depends on sub actions that provide their own visual appearance
 * and behaviour.
 * </p>
 *
 * @see ActionToolbarComponent
 */
public class ActionToolbar extends JPanel {
    /**
     * The group shown; null leaves the toolbar empty.
     */
    protected ActionGroup fActionGroup;

    protected PropertyChangeListener fActionPropertyChangeListener;

    protected ActionGroupListener fActionGroupListener;

    /**
     * True from a buildLater call until the queued BuildRunnable handles it; while it is true,
     * further calls queue nothing.
     */
    protected boolean fBuildScheduled = false;

    /**
     * One border instance is shared by every toolbar and reapplied in updateUI.
     */
    static final BumpBorder toolbarBorder = new BumpBorder();

    public ActionToolbar(ActionGroup group) {
        this();
        setActionGroup(group);

    }

    /**
     * Create a new toolbar instance.
     */
    public ActionToolbar() {
        super();
        // Both listeners are created once here and moved between groups by setActionGroup.
        fActionPropertyChangeListener = new ToolbarVisibilityListener(this);
        fActionGroupListener = new ToolbarGroupListener(this);
        // No gaps are used, so buttons and separators sit edge to edge from the left.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }

    protected void addSeparator() {
        add(new ActionToolbarSeparator());
    }

    /**
     * Builds a visual representation from the current action group.
     */
    protected void build() {
        removeAll();
        build(fActionGroup);

        // The grandparent is validated and repainted because the toolbar's preferred size may
        // change; without a grandparent, only the children change.
        Container parent = getParent();
        if (parent != null && parent.getParent() != null) {
            parent.getParent().validate();
            parent.getParent().repaint();
        }
    }

    /**
     * Build visual component for a given action and add it to the toolbar
     *
     * @param action The action
     */
    protected void build(Action action) {
        // An action can supply its own component under the stored key; that value must also be a
        // Component because it is cast before being added.
        Object custom = action.getValue(strings[0]);
        if (custom instanceof ActionToolbarComponent) {
            add((Component) custom);
        } else {
            add(new ActionButton(action));
        }
    }

    /**
     * Recursively build a visual representation of the action
     * group and it's sub actions
     *
     * @param group parent group for further analysis
     */
    protected void build(ActionGroup group) {
        int i = 0;
        // Checking group for null here makes build(null) add nothing.
        for (; group != null && i < group.getActions().size(); i++) {
            Action action = (Action) group.getActions().get(i);
            if (action instanceof ActionGroup) {
                ActionGroup subGroup = (ActionGroup) action;
                if (subGroup.isPopup()) {
                    build(action);
                } else {
                    // separator between groups
                    if (i > 0) {
                        // A separator goes only before an inline subgroup that is not first; for
                        // example, [A, G, B] gives A, separator, G's actions, B, with no separator
                        // after G.
                        addSeparator();
                    }
                    build(subGroup);
                }
            } else {
                build(action);
            }
        }
    }

    /**
     * Schedules a single build() on the event dispatch thread.
     */
    protected void buildLater() {
        // Several group changes in one event therefore cause a single rebuild.
        if (!fBuildScheduled) {
            fBuildScheduled = true;
            SwingUtilities.invokeLater(new BuildRunnable(this));
        }
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // With no components, FlowLayout returns only the insets, so the height is set to one
        // button; for example, insets of 2 and 2 give 30, and the width is left unchanged.
        if (getComponentCount() == 0) {
            Insets i = getInsets();
            d.height = ActionButton.FIXED_HEIGHT + i.top + i.bottom;
        }
        return d;
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);

        Rectangle bounds = getBounds();

        // The base color is read from UIManager under the stored key; the fill gradient and the
        // darker outline are both derived from it.
        Color base = UIManager.getColor(strings[1]);

        g2.setPaint(UIUtils.getToolbarPaint(base, bounds.getSize()));
        // The shape starts at x 1 and is 2 narrower and 1 shorter than the bounds, so the outline
        // drawn to x + width and y + height stays inside; with a width of 200, the outline spans x
        // 1 to 199.
        int x = 1;
        int y = 0;
        int width = bounds.width - 2;
        int height = bounds.height - 1;
        int round = 8;
        g2.fillRoundRect(x, y, width, height, round, round);
        g2.setColor(UIUtils.getDarker(base, 0.9d));
        g2.drawRoundRect(x, y, width, height, round, round);
    }

    public void remove(int index) {
        Component c = getComponent(index);
        // Only ActionButtons are detached; custom components keep their actions.
        if (c instanceof ActionButton) {
            ((ActionButton) c).setAction(null);
        }
        super.remove(index);
    }

    public void removeAll() {
        Component c;
        // Each ActionButton gets setAction(null) so that it stops listening to its action before
        // all components are dropped.
        for (int i = 0; i < getComponentCount(); i++) {
            c = getComponent(i);
            if (c instanceof ActionButton) {
                ((ActionButton) c).setAction(null);
            }
        }
        super.removeAll();
    }

    public void setActionGroup(ActionGroup group) {
        // The listeners come off the old group and its first-level non-popup subgroups in the same
        // way they were added.
        if (fActionGroup != null) {
            fActionGroup
                    .removePropertyChangeListener(fActionPropertyChangeListener);
            fActionGroup.removeActionGroupListener(fActionGroupListener);
            for (int i = 0; i < fActionGroup.getActions().size(); i++) {
                Action action = (Action) fActionGroup.getActions().get(i);
                if (action instanceof ActionGroup) {
                    ActionGroup sub = (ActionGroup) action;
                    if (!sub.isPopup()) {
                        sub.removeActionGroupListener(fActionGroupListener);
                    }
                }
            }
        }

        fActionGroup = group;

        if (fActionGroup != null) {
            fActionGroup
                    .addPropertyChangeListener(fActionPropertyChangeListener);
            fActionGroup.addActionGroupListener(fActionGroupListener);
            for (int i = 0; i < fActionGroup.getActions().size(); i++) {
                Action action = (Action) fActionGroup.getActions().get(i);
                if (action instanceof ActionGroup) {
                    ActionGroup sub = (ActionGroup) action;
                    if (!sub.isPopup()) {
                        sub.addActionGroupListener(fActionGroupListener);
                    }
                }
            }
        }
        // build runs even when group is null, which empties the toolbar.
        build();
    }

    public void updateUI() {
        super.updateUI();
        // The shared border is set after the superclass call, so it is in place each time the UI
        // is reinstalled.
        setBorder(toolbarBorder);
    }

    /**
     * Filled once by the static block with a value key and a UIManager color key.
     */
    private static String[] strings;

    static {
        String[] values = new String[2];
        values[0] = decode("");
        values[1] = decode("");
        strings = values;
    }

    /**
     * XORs each character with a rotating five value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Five keys repeat by position; for example, index 6 gives 6 % 5 = 1 and uses key 88.
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
