package dev.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Adds mouse listener to source and plays with its invoker on
 * "PopupMenuListener" events
 *
 * Detailed behaviour can be added by subclassing and overriding protected
 * "on" methods or using "fStrategies" to register different behaviour strategy
 * for each invoker class.
 *
 * @see javax.swing.event.PopupMenuListener */
public class PopupMenuInvoker implements PopupMenuListener {

    /* Statics **/

    static Class editorPaneClass;

    /** Strategies keyed by the name of the invoker class they handle.
     * @see PopupMenuInvokerStrategy */
    protected final static Hashtable fStrategies = new Hashtable();

    static Class listClass;

    static Class tableClass;

    static Class treeClass;

    /* Initializer */
    static {

        Class invokerClass = listClass;

        // List strategy: selects the item under the mouse
        if (invokerClass == null) {
            invokerClass = listClass = loadClass(decode(""));
        }

        if (invokerClass != null)
            addStrategy(invokerClass.getName(),
                    new PopupMenuInvoker$JListPopupMenuInvokerStrategy());

        /* Table strategy: sets focus, row and column selection */
        invokerClass = tableClass;

        if (invokerClass == null) {
            invokerClass = tableClass = loadClass(decode(""));
        }

        if (invokerClass != null)
            addStrategy(invokerClass.getName(),
                    new PopupMenuInvoker$JTablePopupMenuInvokerStrategy());

        /* Tree strategy: sets focus and selects the closest path */
        invokerClass = treeClass;

        if (invokerClass == null) {
            invokerClass = treeClass = loadClass(decode(""));
        }

        if (invokerClass != null)
            addStrategy(invokerClass.getName(),
                    new PopupMenuInvoker$JTreePopupMenuInvokerStrategy());

        invokerClass = editorPaneClass;

        if (invokerClass == null) {
            invokerClass = editorPaneClass =
                    loadClass(decode(""));
        }

        // Editor pane strategy: sets focus and caret position (if applicable)
        if (invokerClass != null)
            addStrategy(invokerClass.getName(),
                    new PopupMenuInvoker$JEditorPanePopupMenuInvokerStrategy());

    };

    /* Instance variables */

    /** @link aggregation */
    protected JPopupMenu fPopupMenu = null;

    protected JMenuItem fDefaultMenuItem = null; // clicked on a left double click

    protected boolean fEnabled = true;

    /** Constructor. Adds mouse listener to <code>source</code> and routes its
     * events to internal event dispatcher.
     * @see #onMousePressed */
    public PopupMenuInvoker(Component source, JPopupMenu popup,
            JMenuItem defaultMenuItem, boolean addParent, boolean bindKeys) {
        super();

        fPopupMenu = popup;
        fDefaultMenuItem = defaultMenuItem;
        fPopupMenu.addPopupMenuListener(this);
        addMouseListenerAdapter(source);

        // Optionally listen on the parent as well
        if (addParent && source.getParent() != null) {
            addMouseListenerAdapter(source.getParent());
        }

        if (bindKeys) {
            source.addKeyListener(new InvokerKeyListener(this)); // alt + F10 and accelerators
        }
    }

    /** @see #PopupMenuInvoker(Component, JPopupMenu, JMenuItem, boolean,
     * boolean) */
    public PopupMenuInvoker(Component source, JPopupMenu popup,
            JMenuItem menuItem, boolean addParent) {
        this(source, popup, menuItem, addParent, false);
    }

    /** @see #PopupMenuInvoker(Component, JPopupMenu, JMenuItem, boolean,
     * boolean) */
    public PopupMenuInvoker(Component source, JPopupMenu popup,
            JMenuItem menuItem) {
        this(source, popup, menuItem, false, false);
    }

    /** @see #PopupMenuInvoker(Component, JPopupMenu, JMenuItem) */
    public PopupMenuInvoker(Component source, JPopupMenu popup) {
        this(source, popup, null);
    }

    protected void addMouseListenerAdapter(Component component) {
        component.addMouseListener(new InvokerMouseListener(this));
    }

    public static void addStrategy(String invokerClassName,
            PopupMenuInvokerStrategy aStrategy) {

        fStrategies.put(invokerClassName, aStrategy);
    }

    /** Handle method checked exception: null when the class is not found. */
    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {

            return null; // no such class: its strategy is not registered
        } // catch
    }

    /** Reverses the character masking of a stored string. */
    static String decode(String masked) {
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 114;
                    break;
            } // switch

            chars[i] = (char) (chars[i] ^ key);
        } // for

        return new String(chars).intern();
    }

    /** Calculates popup menu's anchor point, do not go outside the screen.
     * Converts <code>point</code> to screen coordinates before calculating
     * popup menu location, and convert it back to component coordinates
     * before returning. */
    protected Point getPopupMenuAnchorPoint(Point point,
            Component invokerComponent) {

        Point screenPoint = new Point(point);
        // Convert to screen coordinates
        SwingUtilities.convertPointToScreen(screenPoint, invokerComponent);

        // Regulate popup menu location, do not go outside screen
        if (fPopupMenu.getComponentCount() != 0) {

            Dimension popupSize = fPopupMenu.getPreferredSize();
            Dimension screenSize =
                    Toolkit.getDefaultToolkit().getScreenSize();
            screenPoint.x =
                    Math.min(screenSize.width - popupSize.width,
                    screenPoint.x);

            screenPoint.y =
                    Math.min(screenSize.height - popupSize.height,
                    screenPoint.y);

            screenPoint.x = Math.max(0, screenPoint.x);
            screenPoint.y = Math.max(0, screenPoint.y);
        } // if

        // Calculate the popup menu location relative to invoker
        SwingUtilities.convertPointFromScreen(screenPoint, invokerComponent);

        return screenPoint;
    }

    /** Returns strategy that handles <code>invokerObject</code>, i.e., <code>
     * invokerObject instanceof invokerClass</code>, or null if not available.
     * Allows specific invoker configuration before displaying the popup menu. */
    protected static PopupMenuInvokerStrategy getStrategy(
            Object invokerObject) {

        for (Enumeration iter = fStrategies.keys(); iter.hasMoreElements();) {

            String className = (String) iter.nextElement();

            try {

                Class invokerClass = Class.forName(className);

                if (invokerClass.isInstance(invokerObject)) {
                    return (PopupMenuInvokerStrategy) fStrategies.get(
                            className);
                } // if
            } catch (Exception exc) {

                // Should not normally occur
                exc.printStackTrace();
            } // catch
        } // for

        return null;
    }

    /** <code>true</code> allows popup menu to be invoked and also may change
     * invoker state */
    public boolean isEnabled() {
        return fEnabled;
    }

    /** Shows the popup menu on Alt+F10; otherwise clicks the menu item whose
     * accelerator matches the key */
    protected void onKeyPressed(KeyEvent keyEvent) {
        int sentinel = dev.gui.JCDialog.sentinel;

        try {
            if (keyEvent.getKeyCode() == KeyEvent.VK_F10 &&
                    keyEvent.isAltDown()) {

                // Show at the top left corner, without strategy
                showPopupMenu(keyEvent.getComponent(), new Point(0, 0), false);

                if (sentinel == 0) {
                    return;
                }
            } // if

            // Key stroke to compare with the menu item accelerators
            KeyStroke keyStroke;

            if (keyEvent.getID() == KeyEvent.KEY_TYPED) {
                keyStroke = KeyStroke.getKeyStroke(keyEvent.getKeyChar());

                if (sentinel != 0) {
                    keyStroke = KeyStroke.getKeyStroke(
                            keyEvent.getKeyCode(), keyEvent.getModifiers(),
                            false);
                }
            } else {
                keyStroke = KeyStroke.getKeyStroke(keyEvent.getKeyCode(),
                        keyEvent.getModifiers(), false);
            } // if/else

            Component[] comps = fPopupMenu.getComponents();

            for (int i = 0; i < comps.length; i++) {

                if (comps[i] instanceof JMenuItem) {
                    JMenuItem menuItem = (JMenuItem) comps[i];

                    if (menuItem.getAccelerator() != null &&
                            menuItem.getAccelerator().equals(keyStroke)) {

                        // Hide popup menu, as a click on the item would
                        if (fPopupMenu.isVisible()) {
                            fPopupMenu.setVisible(false);
                        } // if

                        // Invoke accelerator coded menu item
                        menuItem.doClick();

                        if (sentinel == 0) {
                            return;
                        }
                    } // if
                } // if
            } // for
        } // try
        catch (Throwable exc) { // catch any exception
            exc.printStackTrace(System.err);
        } // catch
    }

    /** Shows the popup menu if the event is a popup trigger */
    protected void onMouseClicked(MouseEvent mouseEvent) {

        if (mouseEvent.isPopupTrigger()) {
            showPopupMenu(mouseEvent);
        } // if
    }

    /** Shows the popup menu on a popup trigger. Treats a left double click as
     * triggering the default menu item */
    protected void onMousePressed(MouseEvent mouseEvent) {

        if (mouseEvent.isPopupTrigger()) {
            showPopupMenu(mouseEvent);

            if (JCDialog.sentinel == 0) {
                return;
            }
        } // if

        if (mouseEvent.getClickCount() == 2 &&
                (mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) ==
                InputEvent.BUTTON1_MASK && fDefaultMenuItem != null) {

            fDefaultMenuItem.doClick();
        } // if
    }

    protected void onMouseReleased(MouseEvent mouseEvent) {

        if (mouseEvent.isPopupTrigger()) {
            showPopupMenu(mouseEvent);
        } // if
    }

    /** Invoked when the popup menu has been canceled. Invokes strategy
     * popupMenuCanceled, if matched. */
    public void popupMenuCanceled(PopupMenuEvent event) {
        // Forward to the strategy of the invoker component
        PopupMenuListener strategy = getStrategy(fPopupMenu.getInvoker());

        if (strategy != null) {
            strategy.popupMenuCanceled(event);
        } // if
    }

    /** Invoked when the popup menu will become invisible. Invokes strategy
     * popupMenuWillBecomeInvisible, if matched. */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        // Forward to the strategy of the invoker component
        PopupMenuListener strategy = getStrategy(fPopupMenu.getInvoker());

        if (strategy != null) {
            strategy.popupMenuWillBecomeInvisible(event);
        } // if
    }

    /** Invoked when the popup menu will become visible. Invokes strategy
     * popupMenuWillBecomeVisible; that might be a good time to set menu item
     * user data. */
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        // Forward to the strategy of the invoker component
        PopupMenuListener strategy = getStrategy(fPopupMenu.getInvoker());

        if (strategy != null) {
            strategy.popupMenuWillBecomeVisible(event);
        } // if
    }

    public static void removeStrategy(String invokerClassName,
            PopupMenuInvokerStrategy aStrategy) {

        fStrategies.remove(invokerClassName);
    }

    /** Requests focus for the component, unless it is a viewport */
    protected void requestFocusToInvoker(Component invokerComponent) {

        if (! (invokerComponent instanceof JViewport)) {
            invokerComponent.requestFocus();
        } // if
    }

    public void setEnabled(boolean enabled) {
        fEnabled = enabled;
    }

    /** Shows the popup menu for <code>invokerComponent</code> at
     * <code>point</code>, kept inside the screen. When <code>resync</code> is
     * true, the matching strategy prepares the invoker first. Method useful
     * when handling non-mouse input events. */
    public void showPopupMenu(Component invokerComponent, Point point,
            boolean resync) {

        if (!isEnabled())
        {
            return;
        } // if

        if (resync) {
            // Configure invoker component before showing popup menu
            PopupMenuInvokerStrategy strategy =
                    getStrategy(invokerComponent);

            if (strategy != null) {
                strategy.popupMenuWillBeInvoked(invokerComponent,
                        fPopupMenu, point);
            } // if
        } // if

        // Show the menu relative to the invoker
        fPopupMenu.setInvoker(invokerComponent);

        Point anchorPoint = getPopupMenuAnchorPoint(point, invokerComponent);
        fPopupMenu.show(invokerComponent, anchorPoint.x, anchorPoint.y);
    }

    /** Same as <code>showPopupMenu(invokerComponent, point, true)</code> */
    public void showPopupMenu(Component invokerComponent, Point point) {
        showPopupMenu(invokerComponent, point, true);
    }

    /** Shows popup menu under the mouse. Delegated to
     * showPopupMenu(Component, Point) */
    protected void showPopupMenu(MouseEvent mouseEvent) {
        showPopupMenu(mouseEvent.getComponent(), mouseEvent.getPoint());
    }

}
