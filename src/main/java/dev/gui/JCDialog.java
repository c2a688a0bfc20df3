/*
 * Extends JDialog with a modal result code, BeanContext service access through its own services
 * support object, Escape-to-cancel handling and optional soft size limits. Each constructor reads
 * a system property to decide whether soft resizing may be used, creates the bean-context support
 * and registers the dialog as its own window listener. Showing the dialog adds a key-event
 * dispatcher to the focus manager and a resize listener to the dialog, and hiding or disposing
 * removes them; windowClosing and an Escape in onAnyComponentKeyPressed set RESULT_CANCEL and hide
 * it. The static executeModal helpers place a component in the content pane, pack, center and show
 * the dialog, then read getModalResult once the modal show returns. A static name table tracks
 * in-use flags through useBegin, useEnd, canUse and isInUse.
 */
package dev.gui;

import dev.beans.beancontext.CustomBeanContextServicesSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextProxy;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.util.Hashtable;
import java.util.TooManyListenersException;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * <p>
 * Title: JCDialog
 * </p>
 * 
 * <p>
 * Description: Extends JDialog for BeanContext support
 * </p>
 * 
 */
public class JCDialog extends JDialog implements
         WindowListener, BeanContextServiceRevokedListener, BeanContextProxy {

   public final static int             RESULT_CANCEL         = 2;
   public final static int             RESULT_HELP           = 3;

   /**
    * RESULT_NONE is the starting value of fModalResult and is set again by windowOpened; OK,
    * CANCEL and HELP are set by callers or by the cancel paths below.
    */
   public final static int             RESULT_NONE           = 0;
   public final static int             RESULT_OK             = 1;
   /**
    * Every constructor creates this support object, so each dialog owns its own services and the
    * proxy methods below never see null here.
    */
   protected BeanContextServices       fBeanContextChild;
   protected boolean                   fCloseOnEscape        = true;

   private ComponentListener           resizeListener        = new ResizeListener(
                                                                  this);
   /**
    * Soft limits used by updateSizeToFitRange; null means no limit on that side.
    */
   private Dimension                   dialogMaximumSize;
   private Dimension                   dialogMinimumSize;
   protected KeyEventDispatcher        fKeyEventDispatcher   = new KeyDispatcher(
                                                                  this);
   protected int                       fModalResult          = RESULT_NONE;
   /**
    * Set from a system property when the dialog is constructed.
    */
   protected boolean                   fNeedSoftResizable;
   protected boolean                   fSoftResizable;
   /**
    * Only ever set here to false in the code shown.
    */
   private boolean                     initialized           = false;
   /**
    * Name to in-use flag: true while in use, false once released.
    */
   private static Hashtable            useCounts             = new Hashtable();
   /**
    * Zero means setVisible adds the key dispatcher and resize listener on show; any other value
    * makes every setVisible call remove them, whether showing or hiding.
    */
   public static int                   sentinel;

   /**
    * Decoded once when the class loads; indices 0 and 1 feed the soft-resizable check, 2 and 3 the
    * dispose teardown, 4 the revoked-service message and 5 the content-pane constraint in
    * executeModal.
    */
   private static String[]             lookupStrings         = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
                                     };

   /**
    * Interface for content pane components that may veto closing the dialog.
    */
   public interface CloseController {
      /**
       * @return false if the dialog must not be closed
       */
      boolean canClose();
   }

   // Strings are stored XOR-masked with a five-value repeating key.
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key cycles every five characters; XOR is its own inverse, so the same routine both
         // masks and unmasks.
         switch (i % 5) {
            case 0:
               key = 77;
               break;
            case 1:
               key = 79;
               break;
            case 2:
               key = 108;
               break;
            case 3:
               key = 49;
               break;
            default:
               key = 93;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning returns the canonical instance, so equal decoded strings share one object.
      return new String(chars).intern();
   }

   /**
    * @param owner
    * @param title
    * @param modal
    */
   public JCDialog(Dialog owner, String title, boolean modal) {
      super(owner, title, modal);
      // String.equalsIgnoreCase returns false for null, so an unset property leaves soft resizing
      // off.
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * @param owner
    * @param title
    */
   public JCDialog(Dialog owner, String title) {
      super(owner, title);
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * @param owner
    * @param modal
    */
   public JCDialog(Dialog owner, boolean modal) {
      super(owner, modal);
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * @param owner
    */
   public JCDialog(Dialog owner) {
      super(owner);
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * @param owner
    * @param title
    * @param modal
    */
   public JCDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * @param owner
    * @param title
    */
   public JCDialog(Frame owner, String title) {
      // The delegated constructor already registered the listener; registerWindowListener removes
      // before adding, so it stays registered once.
      this(owner, title, true);
      registerWindowListener();
   }

   /**
    * @param owner
    * @param modal
    */
   public JCDialog(Frame owner, boolean modal) {
      this(owner, null, modal);
      registerWindowListener();
   }

   /**
    * @param owner
    */
   public JCDialog(Frame owner) {
      this(owner, null, true);
      registerWindowListener();
   }

   public JCDialog() {
      fNeedSoftResizable = lookupStrings[1].equalsIgnoreCase(System
               .getProperties().getProperty(lookupStrings[0]));
      fBeanContextChild = new CustomBeanContextServicesSupport();
      registerWindowListener();
   }

   /**
    * Method canClose. Can this dialog be closed? Walk through components in
    * content pane to see if any respond to canClose. Any return false ==
    * dialog should not be closed.
    * 
    * @return boolean
    */
   public boolean canClose() {
      // An empty content pane, or one with no CloseController children, yields true.
      boolean result = true;
      Component component = null;
      Container pane = getContentPane();
      int numComponents = pane.getComponentCount();
      // Only direct children of the content pane are asked; nested CloseControllers are not
      // reached, and the first false stops the walk.
      for (int i = 0; i < numComponents; i++) {
         component = pane.getComponent(i);
         if (component instanceof CloseController) {
            result = ((CloseController) component).canClose();
            if (!result) {
               break;
            }
         }
      }
      return result;
   }

   /**
    * A name can be used unless it is currently marked as in use.
    */
   public static boolean canUse(String name) {
      // A name never seen, or last passed to useEnd, is usable; only a name whose last call was
      // useBegin is refused. Hashtable rejects null keys, so a null name throws
      // NullPointerException.
      boolean result = true;
      if (useCounts.containsKey(name)) {
         result = !((Boolean) useCounts.get(name)).booleanValue();
      }
      return result;
   }

   public void centerOnScreen() {
      // For a 1920x1080 screen and a 400x300 dialog the origin is (760, 390); a dialog larger than
      // the screen gets a negative coordinate.
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = getSize();
      setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
   }

   /**
    * Ignores events from other components, then clamps the current size to the soft limits.
    */
   public void componentResized(ComponentEvent event) {
      if (event.getSource() != this) {
         return;
      }
      updateSizeToFitRange();
   }

   private void unregisterWindowListener() {
      removeWindowListener(this);
   }

   /* (non-Javadoc)
    * @see java.awt.Window#dispose()
    */
   public void dispose() {
      unregisterWindowListener();
      // hidden by dispose without setVisible(false): release the key dispatcher too
      KeyboardFocusManager.getCurrentKeyboardFocusManager()
               .removeKeyEventDispatcher(fKeyEventDispatcher);
      String mode = System.getProperties().getProperty(
               lookupStrings[3]);
      // When the property is set and does not start with the stored prefix, the content and root
      // panes are emptied and detached before super.dispose, so the disposed dialog no longer
      // holds its component tree or default button.
      if (mode != null && !mode.startsWith(lookupStrings[2])) {
         JRootPane rootpane = getRootPane();
         if (rootpane != null) {
            Container contentPane = getContentPane();
            if (contentPane != null) {
               contentPane.removeAll();
               contentPane.setLayout(null);
            }
            rootpane.setDefaultButton(null);
            rootpane.setLayout(null);
            rootpane.removeAll();
            setRootPane(null);
         }
      }
      super.dispose();
   }

   /**
    * Utility to run dialog modally with component inside and a focus helper
    * listening on the dialog.
    * 
    * @param dialog
    * @param panel
    * @return int modal result
    */
   public static int executeModal(JCDialog dialog, JComponent panel) {

      int result = RESULT_NONE;
      try {
         FocusHelper helper = null;
         if (panel != null) {
            // The panel is added with the constraint string at index 5; a null panel leaves the
            // existing content pane in place and the focus helper watches the pane itself.
            dialog.getContentPane().add(panel, lookupStrings[5]);
            helper = new FocusHelper(panel);
            dialog.addComponentListener(helper);
         } else {
            helper = new FocusHelper(dialog.getContentPane());
            dialog.addComponentListener(helper);
         }
         dialog.pack();
         dialog.centerOnScreen();
         // For a modal dialog this call blocks until the dialog is hidden, so the result read next
         // is the one set by OK, cancel or close handling.
         dialog.setVisible(true);
         result = dialog.getModalResult();
         // Removing the panel and the helper lets the same dialog and panel be reused by another
         // call.
         if (panel != null) {
            dialog.getContentPane().remove(panel);
         }
         dialog.removeComponentListener(helper);
      } catch (Exception ex) {
         // Any failure is printed and whatever result was already read is returned, RESULT_NONE if
         // the show never finished.
         ex.printStackTrace();
      }
      return result;
   }

   /**
    * Create a modal dialog for the frame and run it.
    * 
    * @param owner (ie Main App frame)
    * @param title
    * @param content
    * @return int modal result
    */
   public static int executeModal(Frame owner, String title, JComponent content) {
      // Always modal; dispose runs in finally, so the dialog is released even when executeModal
      // throws.
      JCDialog dialog = new JCDialog(owner, title, true);
      try {
         return executeModal(dialog, content);
      } finally {
         dialog.dispose();
      }
   }

   /**
    * Find parent frame and run dialog.
    * 
    * @param owner (ie this)
    * @param title
    * @param content
    * @return int modal result
    */
   public static int executeModal(Component owner, String title, JComponent content) {
      // JOptionPane.getFrameForComponent walks up to the owning Frame and falls back to its shared
      // root frame when none is found.
      return executeModal(JOptionPane.getFrameForComponent(owner), title, content);
   }

   /**
    * Clamps to the AWT minimum and maximum sizes, minimum first and maximum second, so the maximum
    * wins if they conflict. With a minimum of 100x80 and a maximum of 800x600, a request of 50x900
    * becomes 100x600.
    */
   protected Dimension getAdjustedSize(Dimension requested) {
      int width = requested.width;
      int height = requested.height;

      Dimension ms = getMinimumSize();
      Dimension ma = getMaximumSize();

      // check for minimum size
      if (ms != null) {
         if (width < ms.width)
            width = ms.width;
         if (height < ms.height)
            height = ms.height;
      }

      if (ma != null) {
         if (width > ma.width)
            width = ma.width;
         if (height > ma.height)
            height = ma.height;
      }

      return new Dimension(width, height);
   }

   public BeanContext getBeanContext() {
      return fBeanContextChild.getBeanContext();
   }

   public BeanContextChild getBeanContextProxy() {
      return fBeanContextChild;
   }

   public Dimension getDialogMaximumSize() {
      return dialogMaximumSize;
   }

   public Dimension getDialogMinimumSize() {
      return dialogMinimumSize;
   }

   public int getModalResult() {
      return fModalResult;
   }

   /**
    * Walk thru ComponentParents to find the nearest enclosing Dialog.
    * 
    * @param current
    * @return Dialog
    */
   public static Dialog getParentDialog(Component current) {
      // Returns the component itself when it is a Dialog, and null when no ancestor is one.
      Dialog result = null;
      while (current != null) {
         if (current instanceof Dialog) {
            result = (Dialog) current;
            break;
         }
         current = current.getParent();
      }
      return result;
   }

   /**
    * Walk thru ComponentParents to find the nearest enclosing Frame.
    * 
    * @param current
    * @return Frame
    */
   public static Frame getParentFrame(Component current) {
      Frame result = null;
      while (current != null) {
         if (current instanceof Frame) {
            result = (Frame) current;
            break;
         }
         current = current.getParent();
      }
      return result;
   }

   public Object getService(Class serviceClass) {
      return getService(serviceClass, null);
   }

   /*
    * Access to BeanContextServices and revoked listener start
    */
   public Object getService(Class serviceClass, Object session) {
      try {
         // The support object is passed as the child, and this dialog as requestor and as revoked
         // listener, so serviceRevoked is told if the service goes away; a
         // TooManyListenersException is printed and null returned.
         return fBeanContextChild.getService(fBeanContextChild, this,
                  serviceClass, session, this);
      } catch (TooManyListenersException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Register ourself to handle window events.
    */
   private void registerWindowListener() {
      removeWindowListener(this); // never registered twice
      addWindowListener(this);
   }

   public void initBeanContext(Component nested) {
      try {
         // The context is adopted only when the nested component's proxy is itself a BeanContext;
         // a veto or other failure is printed and the current context kept.
         if (nested instanceof BeanContextProxy) {
            BeanContextChild child = ((BeanContextProxy) nested)
                     .getBeanContextProxy();
            if (child instanceof BeanContext) {
               setBeanContext((BeanContext) child);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public boolean isCloseOnEscape() {
      return fCloseOnEscape;
   }

   public boolean isCloseOnEscape(Component component) {
      boolean result = isCloseOnEscape();
      if (result) {
         // Any component in the popup layer, such as an open lightweight popup, blocks the close
         // so Escape does not dismiss the whole dialog.
         JLayeredPane pane = getLayeredPane();
         int inPopupLayer = pane
                  .getComponentCountInLayer(JLayeredPane.POPUP_LAYER.intValue());
         result = inPopupLayer == 0;
      }
      // A showing owned window, such as a child dialog, also blocks the close.
      if (result && getOwnedWindows().length > 0) {
         Window[] owneds = getOwnedWindows();
         for (int i = 0; i < owneds.length; i++) {
            if (owneds[i].isShowing()) {
               result = false;
               break;
            }
         }
      }
      return result;
   }

   /**
    * Test stored state, look at the boolean.
    */
   public static boolean isInUse(String name) {
      return !canUse(name);
   }

   /**
    * Soft resizing applies when the dialog was made non-resizable and
    * fNeedSoftResizable is set.
    * 
    * @return true if soft resizing is active
    */
   public boolean isSoftResizable() {
      // Both must hold: fSoftResizable is set by setResizable(false) and fNeedSoftResizable by the
      // constructor's property check.
      return fSoftResizable && fNeedSoftResizable;
   }

   protected void onAnyComponentKeyPressed(KeyEvent event) {
      // Only KEY_PRESSED of Escape acts; the cancel result is set before hiding so a blocked modal
      // show reads RESULT_CANCEL.
      if (event.getID() == KeyEvent.KEY_PRESSED) {
         if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (isCloseOnEscape((Component) event.getSource())) {
               setModalResult(RESULT_CANCEL);
               setVisible(false);
            }
         }
      }
   }

   /**
    * When soft resizable, fix the soft limits to the packed size.
    */
   public void pack() {
      // The limits are taken after super.pack so the preferred size reflects the laid-out content;
      // min and max become the same size, so updateSizeToFitRange snaps the dialog back to its
      // packed size.
      super.pack();
      if (isSoftResizable()) {
         dialogMinimumSize = dialogMaximumSize = getAdjustedSize(getPreferredSize());
      }
   }

   public void releaseService(Object service) {
      fBeanContextChild.releaseService(fBeanContextChild, this, service);
   }

   /*
    * Access to BeanContextServices and revoked listener end
    */

   public void serviceRevoked(BeanContextServiceRevokedEvent event) {
      // Only reports the revoked service class on standard error; cached service references are
      // not cleared.
      System.err.println(lookupStrings[4]
               + event.getServiceClass());
   }

   public void setBeanContext(BeanContext context) throws PropertyVetoException {
      fBeanContextChild.setBeanContext(context);
   }

   public void setCloseOnEscape(boolean closeOnEscape) {
      fCloseOnEscape = closeOnEscape;
   }

   public void setDefaultButton(JButton button) {
      if (button != null) {
         // The button must be default-capable before the root pane will treat it as the default
         // button.
         button.setDefaultCapable(true);
         getRootPane().setDefaultButton(button);
         JTextField tf = new JTextField();
         KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
         // Swing shares a text field's default keymap and its look-and-feel input maps across
         // instances, so removing Enter through these fresh fields lets Enter in text fields reach
         // the default button.
         tf.getKeymap().removeKeyStrokeBinding(enter);
         // InputMap.get resolves through parents, so the walk stops as soon as no map in the
         // remaining chain binds Enter.
         for (InputMap im = (new JFormattedTextField()).getInputMap(JComponent.WHEN_FOCUSED); im != null; im = im
                  .getParent()) {
            im.remove(enter);
            if (im.get(enter) == null) {
               break;
            }
         }

      }
   }

   public void setDialogMaximumSize(Dimension fixedMaximumSize) {
      // The request is first clamped to the AWT limits, then the current size is brought inside
      // the new range at once.
      dialogMaximumSize = getAdjustedSize(fixedMaximumSize);
      updateSizeToFitRange();
   }

   public void setDialogMinimumSize(Dimension fixedMinimumSize) {
      dialogMinimumSize = getAdjustedSize(fixedMinimumSize);
      updateSizeToFitRange();
   }

   public void setModalResult(int value) {
      fModalResult = value;
   }

   public void setResizable(boolean resizable) {
      // setResizable(false) with soft resizing enabled keeps the native window resizable and
      // relies on the soft limits instead; true, or false without the property, goes to super as
      // usual.
      fSoftResizable = !resizable;
      if (resizable || !isSoftResizable()) {
         super.setResizable(resizable);
      }
   }

   /**
    * @see java.awt.Window#setVisible(boolean)
    */
   public void setVisible(boolean show) {
      if (sentinel == 0) {
         if (show) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                     .addKeyEventDispatcher(fKeyEventDispatcher);
         } else {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                     .removeKeyEventDispatcher(fKeyEventDispatcher);
         }
      }
      else {
         KeyboardFocusManager.getCurrentKeyboardFocusManager()
                  .removeKeyEventDispatcher(fKeyEventDispatcher);
      }
      
      // With sentinel at zero the resize listener lives only while the dialog is shown, matching
      // the key dispatcher above.
      if (sentinel == 0) {
         if (show) {
            addComponentListener(resizeListener);
         } else {
            removeComponentListener(resizeListener);
         }
      }
      else {
         removeComponentListener(resizeListener);
      }
      // Listeners are changed before super.setVisible because a modal show blocks inside that
      // call.
      super.setVisible(show);
   }

   protected void updateSizeToFitRange() {
      Dimension scurrent = getSize();
      int width = scurrent.width;
      int height = scurrent.height;
      Dimension ms = this.getDialogMinimumSize();
      Dimension ma = this.getDialogMaximumSize();
      // check for minimum size
      if (ms != null) {
         if (width < ms.width)
            width = ms.width;
         if (height < ms.height)
            height = ms.height;
      }
      if (ma != null) {
         if (width > ma.width)
            width = ma.width;
         if (height > ma.height)
            height = ma.height;
      }
      // setSize runs only when clamping changed a dimension. A 500x200 dialog with soft limits
      // 300x250 to 400x400 becomes 400x250.
      if (scurrent.width != width || scurrent.height != height) {
         Dimension size = new Dimension(width, height);
         setSize(size);
      }
   }

   public static void useBegin(String name) {
      // Overwrites any earlier flag; calls are not counted, so one useEnd frees a name after any
      // number of useBegin calls.
      useCounts.put(name, new Boolean(true));
   }

   public static void useEnd(String name) {
      useCounts.put(name, new Boolean(false));
   }

/**
 * @see WindowListener#windowActivated(WindowEvent)
 */
   public void windowActivated(WindowEvent event) {
   }

   /**
    * @see WindowListener#windowClosed(WindowEvent)
    */
   public void windowClosed(WindowEvent event) {
   }

   /**
    * @see WindowListener#windowClosing(WindowEvent)
    */
   public void windowClosing(WindowEvent event) {
      // Setting the result before hiding lets a blocked modal show return RESULT_CANCEL when the
      // title-bar close is used.
      setModalResult(RESULT_CANCEL);
      setVisible(false);
   }

   /**
    * @see WindowListener#windowDeactivated(WindowEvent)
    */
   public void windowDeactivated(WindowEvent event) {
   }

   /**
    * @see WindowListener#windowDeiconified(WindowEvent)
    */
   public void windowDeiconified(WindowEvent event) {
   }

   /**
    * @see WindowListener#windowIconified(WindowEvent)
    */
   public void windowIconified(WindowEvent event) {
   }

   /**
    * @see WindowListener#windowOpened(WindowEvent)
    */
   public void windowOpened(WindowEvent event) {
      // WINDOW_OPENED is delivered the first time the window becomes visible, so this reset
      // happens on that first showing.
      setModalResult(RESULT_NONE);
   }
}
