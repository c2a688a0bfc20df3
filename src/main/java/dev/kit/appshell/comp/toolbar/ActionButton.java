/*
 * Shows one action as a toolbar button made of a main part and an arrow part placed side by side
 * in a panel. setAction decides the layout: for an ActionGroup the main part shows the group or
 * its default action, the arrow is visible and a popup menu holds the group; for any other action
 * the arrow is hidden. The panel listens to its action for property changes, which can swap the
 * main part's action or change the enabled state of both parts. showPopup places the group's menu
 * below the panel, or above it when the screen bottom is too close.
 */
package dev.kit.appshell.comp.toolbar;

import dev.gui.FlatButton;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.StateAction;
import dev.kit.appshell.comp.StateActionSupport;
import dev.kit.appshell.comp.StatusBar;
import dev.kit.appshell.comp.menu.ActionPopupMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * A two part button that has a main part which triggers
 * the action directly and an arrow part which opens a popup
 * menu with the sub actions of an {@link ActionGroup}.
 *
 * @see ActionPopupMenu
 */
public class ActionButton extends JPanel implements ActionToolbarComponent,
        PropertyChangeListener {
    /**
     * ActionToolbar.getPreferredSize reads this so that an empty toolbar is still as tall as one
     * button.
     */
    public static final int FIXED_HEIGHT = 26;

    public static final int FIXED_WIDTH = 26;

    /**
     * The action passed to setAction; the main part may show a different one, such as the group's
     * default action or a replacement sent through propertyChange.
     */
    protected Action fAction;

    protected FlatButton fCenterButton;

    protected FlatButton fArrowButton;

    /**
     * Created only when an ActionGroup is set, reused for later groups, and released when a
     * non-group or null action is set.
     */
    protected ActionPopupMenu fActionPopupMenu;

    /**
     * A single instance is registered on both parts.
     */
    protected MouseListener fRolloverMouseListener;

    /**
     * Create a Flat Action Button
     *
     * @param action The action to associate with the new button
     */
    public ActionButton(Action action) {
        // The action must not be null because isEnabled is called on it; that call runs after
        // setAction, so it overrides the empty-group check made there.
        this();
        setAction(action);
        setEnabled(action.isEnabled());
    }

    /**
     * Create a new ActionButton:
     */
    public ActionButton() {
        super();
        fCenterButton = new ActionFlatButton();
        fArrowButton = new ActionFlatButton();
        fRolloverMouseListener = new ButtonMouseForwarder(this);

        // A horizontal gap of -1 makes the two parts overlap by one pixel.
        this.setLayout(new BorderLayout(-1, 0));

        fCenterButton.setMargin(new Insets(1, 1, 1, 1));
        fCenterButton.addMouseListener(fRolloverMouseListener);

        fArrowButton.setMargin(new Insets(2, 1, 2, 1));
        fArrowButton.setIcon(new DropArrowIcon());
        fArrowButton.addMouseListener(fRolloverMouseListener);

        // The two stored strings serve as the BorderLayout constraints for the main part and the
        // arrow part.
        add(fCenterButton, strings[2]);
        add(fArrowButton, strings[3]);
    }

    /* (non-Javadoc)
     * @see dev.kit.appshell.comp.toolbar.ActionToolbarComponent#getAction()
     */
    public Action getAction() {
        return fAction;
    }

    /**
     * Returning false lets the background painted by the enclosing toolbar show through the panel.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // The new value replaces the main part's action; when it is null, the main part falls back
        // to the action set through setAction.
        if (strings[1].equals(event.getPropertyName())) {
            Action newAction = (Action) event.getNewValue();
            if (newAction == null) {
                fCenterButton.setAction(fAction);
            } else {
                fCenterButton.setAction(newAction);
            }
            return;
        }
        // The new value is unboxed, so it must be a non-null Boolean.
        if (strings[0].equals(event.getPropertyName())) {
            setEnabled((Boolean) event.getNewValue());
        }
    }

    /* (non-Javadoc)
     * @see dev.kit.appshell.comp.toolbar.ActionToolbarComponent#setAction(javax.swing.Action)
     */
    public void setAction(Action action) {
        // The listener is removed before the swap so that the old action no longer reaches
        // propertyChange.
        if (this.fAction != null) {
            this.fAction.removePropertyChangeListener(this);
        }

        this.fAction = action;

        if (this.fAction != null) {
            this.fAction.addPropertyChangeListener(this);
        }

        // A group leaves the default action, when one exists, on the main part and its full
        // content in the popup menu.
        if (fAction instanceof ActionGroup) {
            ActionGroup actionGroup = (ActionGroup) fAction;
            if (actionGroup.getDefaultAction() == null) {
                fCenterButton.setAction(actionGroup);
            } else {
                fCenterButton.setAction(actionGroup);
                fCenterButton.setAction(actionGroup.getDefaultAction());
            }
            fArrowButton.setVisible(true);
            if (fActionPopupMenu == null) {
                fActionPopupMenu = new ActionPopupMenu();
            }
            fActionPopupMenu.setAction(actionGroup);
            // A group with no actions disables both parts.
            setEnabled(!actionGroup.getActions().isEmpty());
        } else {
            // This branch also handles null, which ActionToolbar passes when it drops a button to
            // detach it from its action.
            if (fActionPopupMenu != null) {
                fActionPopupMenu.setAction(null);
                fActionPopupMenu = null;
            }
            fCenterButton.setAction(fAction);
            fArrowButton.setVisible(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The parts are enabled along with the panel so that they grey out together.
        super.setEnabled(enabled);
        fCenterButton.setEnabled(enabled);
        fArrowButton.setEnabled(enabled);
    }

    /**
     * Displays the popup menu below the whole button
     */
    protected void showPopup() {
        ((ActionGroup) fAction).update(AppFrame.getActiveAppFrame());
        // While hidden, the popup is outside the component tree, so look-and-feel changes are
        // applied to it here.
        SwingUtilities.updateComponentTreeUI(fActionPopupMenu);
        Dimension popupSize = fActionPopupMenu.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
                getGraphicsConfiguration());
        // Example: a button 26 high whose bottom sits at screen y 726, with a popup 200 high, a
        // screen 900 high and insets of 40 gives 926 > 860, so y becomes 726 - 226 = 500 and the
        // popup ends at the button's top.
        Point point = new Point(0, this.getHeight());
        SwingUtilities.convertPointToScreen(point, this);
        if (point.y + popupSize.height > screenSize.height
                - (insets.top + insets.bottom)) {
            point.y -= popupSize.height + this.getHeight();
        }
        // show expects coordinates relative to the invoker, so the screen point is converted back.
        SwingUtilities.convertPointFromScreen(point, this);
        fActionPopupMenu.show(this, point.x, point.y);
    }

    /**
     * Flat button that supports state actions.
     */
    public class ActionFlatButton extends FlatButton {
        public ActionFlatButton() {
            super();
            fActionSupport = new StateActionSupport(this);
        }

        /**
         * Shows the action as hint in the status bar while selected.
         */
        public void buttonSelectionChanged(boolean selected) {
            if (getAction() != null) {
                StatusBar.staticSetHint(selected ? getAction() : null);
            }
        }

        public void setAction(Action action) {
            // This runs before super.setAction, so getAction still returns the old action.
            fActionSupport.actionChange(action, getAction());
            super.setAction(action);
            // A StateAction gets a toggle model that keeps its selected state, and the mnemonic is
            // copied from the current model so that it survives the model swap.
            ButtonModel model = getAction() instanceof StateAction
                    ? new JToggleButton.ToggleButtonModel()
                    : new DefaultButtonModel();
            model.setMnemonic(getMnemonic());
            setModel(model);

        }
    }

    /**
     * Filled once by the static block with two property names and two layout constraints.
     */
    private static String[] strings;

    static {
        String[] values = new String[4];
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        values[3] = decode("");
        strings = values;
    }

    /**
     * XORs each character with a rotating five value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2 and
            // uses key 31.
            switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets the property-name comparisons share one instance.
        return new String(chars).intern();
    }
}
