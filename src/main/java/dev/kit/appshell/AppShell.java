package dev.kit.appshell;

import dev.beans.beancontext.CustomBeanContextServicesSupport;
import dev.gui.ExternalBrowser;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.net.ShellURLStreamHandler$Factory;
import dev.util.collections.BoundList;
import dev.util.infobus.Infobus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Represents shell of application.
 *
 * Controls behavior of application at system level in terms
 * of this application architecture. Instance of this class
 * represents entire application and should be singleton.
 */
public class AppShell implements PropertyChangeListener, AppShellElement,
  BeanContextServiceRevokedListener {

  /**
   * Key of the user preference that stores whether splash
   * is shown at startup.
   */
  public static final String PROPERTY_SHOW_SPLASH_ON_STARTUP =
    "".intern();

  /**
   * Key of the user preference that stores the class name
   * of the <code>LookAndFeel</code>.
   */
  public static final String PROPERTY_LOOK_AND_FEEL = "".intern();

  protected ActionGroup fActivateAppFrameActionGroup;
  protected BoundList fAppFrames = new BoundList(new ArrayList());
  protected BeanContextServices fBeanContextChild;
  protected HelpDelegate fHelpDelegate;
  protected String fId;
  protected static AppShell fInstance;
  protected Splash fSplash;
  protected Preferences fSystemPreferences;
  protected Preferences fUserPreferences;

  /**
   * Default constructor (without <code>id</code>).
   */
  public AppShell() {
    this(null);
  }

  /**
   * Constructor that sets <code>id</code>.
   */
  public AppShell(String id) {
    fId = id;
    // Create components:
    fActivateAppFrameActionGroup =
      new ActionGroup(strings[1], KeyEvent.VK_W);
    fBeanContextChild = new CustomBeanContextServicesSupport();
    // Init look and feel:
    try {
      installLookAndFeels();
      UIManager.setLookAndFeel(getLookAndFeelProp());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    startLookAndFeelTracking();
    // Track registered frames:
    fAppFrames.addContainerListener(new AppFrameActionRegistrar(this));
  }

  /**
   * Returns whether navigating back in active frame is possible.
   *
   * @return True if navigating back is possible
   * @see #navigateBack()
   */
  public boolean canNavigateBack() {
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    return activeFrame != null ? activeFrame.canNavigateBack() : false;
  }

  /**
   * Returns whether navigating forward in active window is possible.
   *
   * @return True if navigating forward is possible
   * @see #navigateForward()
   */
  public boolean canNavigateForward() {
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    return activeFrame != null ? activeFrame.canNavigateForward() : false;
  }

  /**
   * Returns whether navigating home in active window is possible.
   *
   * @return True if navigating home is possible
   * @see #navigateHome()
   */
  public boolean canNavigateHome() {
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    return activeFrame != null ? activeFrame.canNavigateHome() : false;
  }

  /**
   * Tests whether help is supported.
   *
   * @return True if help is supported and can be used by the user
   * (i.e. in current context)
   */
  public boolean canShowHelp() {
    return fHelpDelegate != null ? fHelpDelegate.canShowHelp() : false;
  }

  /**
   * Tests whether help topics are supported.
   *
   * @return True if help topics are supported and can be used by the user
   */
  public boolean canShowHelpTopics() {
    return fHelpDelegate != null ? fHelpDelegate.canShowHelpTopics() : false;
  }

  /**
   * Closes all <code>AppFrame</code>s that are registered
   * to this <code>AppShell</code> without exiting the shell.
   *
   * Does not close <code>AppFrame</code>s that cannot be closed.
   * Active <code>AppFrame</code> is not closed unless
   * {@link AbstractAppModule AbstractAppModule.enabled}
   * is switched to true.
   */
  public void closeFrames() {
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    List frames = getAppFrames();
    for(int i = 0; i < frames.size(); i++) {
      AppFrame frame = (AppFrame)frames.get(i);
      // Do not close active frame unless multitasking enabled:
      if (frame != activeFrame || multitaskingEnabled) {
        if (frame.canClose()) {
          frame.close();
        }
      }
    }
  }

  protected Splash createSplash() {
    return null;
  }

  /**
   * Closes the {@link AppFrame AppFrame}s registered to this
   * <code>AppShell</code> one by one and exits if none is left.
   *
   * Closing stops at the first frame that returns false to
   * {@link AppFrame#canClose() AppFrame.canClose()}.
   */
  public void exit() {
    // Close frames until one refuses:
    for(int i = 0; i < fAppFrames.size(); i++) {
      AppFrame frame = (AppFrame)fAppFrames.get(i);
      if (!frame.canClose()) {
        break;
      }
      frame.close();
    }
    // Exit only if all registered frames are really closed:
    if (fAppFrames.isEmpty()) {
      System.exit(onExit());
    }
  }

  /**
   * Returns <code>ActionGroup</code> that gets filled with
   * actions activating the registered frames.
   */
  public ActionGroup getActivateAppFrameActionGroup() {
    return fActivateAppFrameActionGroup;
  }

  /**
   * Return <code>BoundList</code> of <code>AppFrame</code>
   * objects registered to this <code>AppShell</code>.
   */
  public List getAppFrames() {
    return fAppFrames;
  }

  /**
   * Returns the bean context services of this shell.
   */
  public BeanContextChild getBeanContextProxy() {
    return fBeanContextChild;
  }

  /**
   * Returns the help delegate.
   *
   * @return The help delegate or null if none was set
   */
  public HelpDelegate getHelpDelegate() {
    return fHelpDelegate;
  }

  /**
   * Returns the ID of this <code>AppShell</code>.
   */
  public String getId() {
    return fId;
  }

  /**
   * Returns this shell's {@link Infobus Infobus}.
   */
  public Infobus getInfobus() {
    return Infobus.getInstance(getId());
  }

  /**
   * Return the singleton-instance of this <code>AppShell</code>.
   */
  public static AppShell getInstance() {
    return fInstance;
  }

  /**
   * Gets the property that stores <code>LookAndFeel</code>'s class name.
   *
   * Returns <code>UIManager.getSystemLookAndFeelClassName</code> if
   * property not set.
   *
   * @see #PROPERTY_LOOK_AND_FEEL
   */
  public String getLookAndFeelProp() {
    // Test value of property:
    return getUserPreferences().get(
      PROPERTY_LOOK_AND_FEEL, UIManager.getSystemLookAndFeelClassName());
  }

  /**
   * Returns service of given type.
   *
   * Delegates to <code>getService(class, requestor)</code> with
   * requestor set to <code>null</code>.
   */
  public Object getService(Class serviceClass) {
    return getService(serviceClass, null);
  }

  /**
   * Returns service of given type initiated by given requestor.
   *
   * @return Current service or null if it could not be obtained
   */
  public Object getService(Class serviceClass, Object requestor) {
    try {
      return fBeanContextChild.getService(
        fBeanContextChild, this, serviceClass, requestor, this);
    }
    catch (TooManyListenersException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns status text of the splash.
   *
   * @return The status text or null if splash is not visible
   * @see #isSplashVisible
   */
  public String getSplashStatusText() {
    return isSplashVisible() ? fSplash.getStatusText() : null;
  }

  /**
   * Returns shell's system preferences.
   */
  public Preferences getSystemPreferences() {
    if (fSystemPreferences == null) {
      fSystemPreferences = Preferences.systemRoot().node(
        fId != null ? fId : this.getClass().getName());
    }
    return fSystemPreferences;
  }

  /**
   * Returns shell's user preferences.
   */
  public Preferences getUserPreferences() {
    // Read property lazily:
    if (fUserPreferences == null) {
      fUserPreferences = Preferences.userRoot().node(
        fId != null ? fId : this.getClass().getName());
    }
    return fUserPreferences;
  }

  /**
   * Delegates handling of non-shell URLs.
   *
   * This implementation passes the given URL to default
   * browser.
   */
  public boolean handleDefaultURL(URL url) {
    ExternalBrowser.callBrowser(url);
    return true;
  }

  /**
   * Delegates first to active frame, then to the other frames
   * registered with this shell until one handles the URL.
   *
   * @see AppFrame#handleShellURL(URL)
   */
  public boolean handleShellURL(URL url) {
    boolean isHandled = false;
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    // Test active frame whether it is able to handle URL:
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    if (activeFrame != null)
      isHandled = activeFrame.handleShellURL(url);
    // Test other frames:
    if (!isHandled) {
      for(int i = 0; i < fAppFrames.size(); i++) {
        AppFrame frame = (AppFrame)fAppFrames.get(i);
        if (frame != activeFrame || multitaskingEnabled) {
          isHandled = frame.handleShellURL(url) || isHandled;
          if (isHandled && !multitaskingEnabled)
            break;
        }
      }
    }
    return isHandled;
  }

  /**
   * Handles the given URL: shell URLs go to
   * {@link #handleShellURL(URL)}, others to {@link #handleDefaultURL(URL)}.
   */
  public boolean handleURL(URL url) {
    boolean isHandled = false;
    // Delegate to shell handler:
    if (url.getProtocol().equalsIgnoreCase(strings[0])) {
      isHandled = handleShellURL(url);
      if (!AbstractAppModule.enabled)
        return isHandled;
    }
    // Delegate to default handler:
    isHandled = handleDefaultURL(url);
    return isHandled;
  }

  /**
   * Template method that gets called during initialization to add
   * all <code>LookAndFeel</code>s supported by this <code>AppShell</code>.
   *
   * It is expected that this method passes all class names of
   * all supported <code>LookAndFeel</code>s to
   * <code>UIManager</code>'s <code>installLookAndFeel</code>
   * method.
   *
   * @see UIManager#setInstalledLookAndFeels
   */
  public void installLookAndFeels() {
  }

  /**
   * Whether splash should be shown at startup.
   *
   * Retrieves stored value of the user preference. If it is
   * not set then the <code>true</code> value is assumed.
   *
   * @see #setShowSplashOnStartup
   * @see #PROPERTY_SHOW_SPLASH_ON_STARTUP
   */
  public boolean isShowSplashOnStartup() {
    return Boolean.valueOf(getUserPreferences().get(
      PROPERTY_SHOW_SPLASH_ON_STARTUP, Boolean.TRUE.toString())).booleanValue();
  }

  /**
   * Tests whether splash is visible.
   *
   * If there is no splash then method returns false.
   *
   * @see #setSplashVisible
   */
  public boolean isSplashVisible() {
    return fSplash != null && fSplash.isVisible();
  }

  /**
   * Minimizes all <code>AppFrame</code>s that are registered
   * to this <code>AppShell</code>.
   *
   * Active <code>AppFrame</code> is not minimized unless
   * {@link AbstractAppModule#enabled AbstractAppModule.enabled}
   * is switched to true.
   *
   * @see #restoreFrames()
   */
  public void minimizeFrames() {
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    List frames = getAppFrames();
    for(int i = 0; i < frames.size(); i++) {
      Frame frame = (Frame)frames.get(i);
      // Do not minimize active frame unless multitasking enabled:
      if (frame != activeFrame || multitaskingEnabled)
        frame.setState(Frame.ICONIFIED);
    }
  }

  /**
   * Navigates backward in history of the active window.
   *
   * @see #canNavigateBack()
   */
  public void navigateBack() {
    AppFrame wnd = AppFrame.getActiveAppFrame();
    if (wnd != null)
      wnd.navigateBack();
  }

  /**
   * Navigates forward in history of the active window.
   *
   * @see #canNavigateForward()
   */
  public void navigateForward() {
    AppFrame wnd = AppFrame.getActiveAppFrame();
    if (wnd != null)
      wnd.navigateForward();
  }

  /**
   * Navigates home in the active window.
   *
   * @see #canNavigateHome()
   */
  public void navigateHome() {
    AppFrame wnd = AppFrame.getActiveAppFrame();
    if (wnd != null)
      wnd.navigateHome();
  }

  /**
   * Template method called when exiting the system; returns the
   * exit status.
   *
   * This implementation returns 0.
   *
   * @see System#exit
   */
  protected int onExit() {
    return 0;
  }

  /**
   * {@inheritDoc}
   *
   * Writes look and feel property to user preferences.
   *
   * @see #setLookAndFeelProp
   * @see #PROPERTY_LOOK_AND_FEEL
   */
  public void propertyChange(PropertyChangeEvent e) {
    if (e.getPropertyName().equals(PROPERTY_LOOK_AND_FEEL)) {
      setLookAndFeelProp(
        UIManager.getLookAndFeel().getClass().getName());
    }
  }

  public void releaseService(Object service) {
    fBeanContextChild.releaseService(fBeanContextChild, this, service);
  }

  /**
   * Opens (restores) all application's frames.
   *
   * @see #minimizeFrames()
   */
  public void restoreFrames() {
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    List frames = getAppFrames();
    for(int i = 0; i < frames.size(); i++) {
      Frame frame = (Frame)frames.get(i);
      // Do not restore active frame unless multitasking enabled:
      if (frame != activeFrame || multitaskingEnabled)
        frame.setState(Frame.NORMAL);
    }
    if (activeFrame != null)
      SwingUtilities.invokeLater(new DefaultFocusRunnable(this, activeFrame));
  }

  public void serviceRevoked(BeanContextServiceRevokedEvent e) {
    System.err.println(strings[2]
      + e.getServiceClass());
  }

  /**
   * Sets help delegate.
   *
   * @param helpDelegate Implementation of HelpDelegate to delegate to
   */
  public void setHelpDelegate(HelpDelegate helpDelegate) {
    fHelpDelegate = helpDelegate;
  }

  /**
   * Sets singleton-instance of this shell.
   */
  public static void setInstance(AppShell instance) {
    fInstance = instance;
  }

  /**
   * Sets property that stores <code>LookAndFeel</code>'s class name.
   *
   * @see #getLookAndFeelProp()
   * @see #PROPERTY_LOOK_AND_FEEL
   */
  public void setLookAndFeelProp(String propertyValue) {
    getUserPreferences().put(PROPERTY_LOOK_AND_FEEL, propertyValue);
  }

  /**
   * Sets value of the preference that stores if splash should be shown at startup.
   *
   * @see #isShowSplashOnStartup()
   * @see #PROPERTY_SHOW_SPLASH_ON_STARTUP
   */
  public void setShowSplashOnStartup(boolean showSplash) {
    getUserPreferences().put(
      PROPERTY_SHOW_SPLASH_ON_STARTUP, new Boolean(showSplash).toString());
  }

  /**
   * Sets status text on splash.
   */
  public void setSplashStatusText(String splashStatusText) {
    if (fSplash != null)
      fSplash.setStatusText(splashStatusText);
  }

  /**
   * Shows the splash if it is not visible (and showing at startup
   * is enabled), otherwise hides and drops it.
   *
   * @see #isSplashVisible()
   */
  public void setSplashVisible(boolean isSplashVisible) {
    if (!isSplashVisible()) {
      if (isShowSplashOnStartup()) {
        // Create immediately:
        fSplash = createSplash();
        if (fSplash != null) {
          // Show in separate thread:
          new Thread(new SplashShowTask(this)).start();
        }
      }
      if (!AbstractAppModule.enabled || fSplash == null)
        return;
    }
    // Hide and dispose:
    fSplash.setVisible(false);
    fSplash = null;
  }

  /**
   * Shows help for the given <code>Component</code> by delegating
   * to the help delegate, if any.
   *
   * @param source The Component to show help for
   * @param kind Kind of the help request
   * @param argument The argument passed by the application
   */
  public void showHelp(Component source, int kind, String argument) {
    if (fHelpDelegate != null)
      fHelpDelegate.showHelp(source, kind, argument);
  }

  /**
   * Shows help for the current focus owner, or for the active
   * frame if there is no showing focus owner.
   *
   * @param kind Kind of the help request
   * @param argument The argument passed by the application
   */
  public void showHelp(int kind, String argument) {
    if (canShowHelp()) {
      AppFrame window = AppFrame.getActiveAppFrame();
      Component comp =
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
        .getPermanentFocusOwner();
      if (comp == null || !comp.isShowing())
        comp = window;
      if (comp != null) {
        showHelp(comp, kind, argument);
      }
    }
  }

  /**
   * Shows help for the current focus owner.
   */
  public void showHelp() {
    showHelp(2, null);
  }

  /**
   * Shows help topics.
   */
  public void showHelpTopics() {
    // Forward to delegate if any:
    if (fHelpDelegate != null)
      fHelpDelegate.showHelpTopics();
  }

  /**
   * Starts listening to <code>UIManager</code> property
   * changes.
   *
   * @see #propertyChange(PropertyChangeEvent)
   */
  protected void startLookAndFeelTracking() {
    // Start listening to UIManager:
    UIManager.addPropertyChangeListener(this);
  }

  /**
   * Tiles application frames horizontally.
   *
   * Resizes frames so that they are tiled row by row,
   * starting with the active frame.
   */
  public void tileFramesHorizontally() {
    // Remember enabled state of multi-tasking:
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    // Get valid screen size:
    Insets insets =
      Toolkit.getDefaultToolkit().getScreenInsets(
        GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int screenWidth = (screenSize.width - insets.left - insets.right);
    int screenHeight = (screenSize.height - insets.top - insets.bottom);
    // Copy frames with the active frame first:
    List appFrames = new ArrayList(getAppFrames());
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    appFrames.remove(activeFrame);
    if (activeFrame != null)
      appFrames.add(0, activeFrame);
    // Compute model:
    int numRows = (int)Math.sqrt(appFrames.size());
    int numCols = appFrames.size() / numRows;
    // Apply pattern:
    int filledIdx = numRows * numCols;
    int frameWidth = screenWidth / numCols;
    int frameHeight = screenHeight / numRows;
    int x = insets.left;
    int y = insets.top;
    int cols = numCols;
    for(int i = 0, j = 0; ; i++, j++) {
      // Loop exit condition:
      if (i >= appFrames.size()) {
        if (BasicAction.stateCounter != 0) {
          AbstractAppModule.enabled = multitaskingEnabled;
        }
        break;
      }
      // Map frame:
      AppFrame frame = (AppFrame)appFrames.get(i);
      // Draw the frame:
      frame.setBounds(x, y, frameWidth, frameHeight);
      frame.validate();
      // Redraw local state:
      x += frameWidth;
      // Change model (i.e. pattern) in tail if it's needed:
      if (i == filledIdx - 2 && appFrames.size() != filledIdx) {
        cols += appFrames.size() - filledIdx;
        frameWidth =
          (screenWidth - (frameWidth * (j + 1)))
          / (appFrames.size() - filledIdx + 1);
      }
      // Move to next row:
      if (j == cols - 1) {
        y += frameHeight;
        x = insets.left;
        j = -1;
      }
    }
  }

  /**
   * Tiles application frames vertically.
   *
   * Resizes frames so that they are tiled column by column,
   * starting with the active frame.
   */
  public void tileFramesVertically() {
    // Remember enabled state of multi-tasking:
    boolean multitaskingEnabled = AbstractAppModule.enabled;
    if (multitaskingEnabled) {
      BasicAction.stateCounter++;
    }
    // Get valid screen size:
    Insets insets =
      Toolkit.getDefaultToolkit().getScreenInsets(
        GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int screenWidth = (screenSize.width - insets.left - insets.right);
    int screenHeight = (screenSize.height - insets.top - insets.bottom);
    // Copy frames with the active frame first:
    List appFrames = new ArrayList(getAppFrames());
    AppFrame activeFrame = AppFrame.getActiveAppFrame();
    appFrames.remove(activeFrame);
    if (activeFrame != null)
      appFrames.add(0, activeFrame);
    // Compute model:
    int numCols = (int)Math.sqrt(appFrames.size());
    int numRows = appFrames.size() / numCols;
    // Apply pattern:
    int filledIdx = numCols * numRows;
    int frameWidth = screenWidth / numCols;
    int frameHeight = screenHeight / numRows;
    int x = insets.left;
    int y = insets.top;
    int rows = numRows;
    for(int i = 0, j = 0; i < appFrames.size(); i++, j++) {
      // Map frame:
      AppFrame frame = (AppFrame)appFrames.get(i);
      // Draw the frame:
      frame.setBounds(x, y, frameWidth, frameHeight);
      frame.validate();
      // Redraw local state:
      y += frameHeight;
      // Change model (i.e. pattern) in tail if it's needed:
      if (i == filledIdx - 2 && appFrames.size() != filledIdx) {
        rows += appFrames.size() - filledIdx;
        frameHeight =
          (screenHeight - (frameHeight * (j + 1)))
          / (appFrames.size() - filledIdx + 1);
      }
      // Move to next column:
      if (j == rows - 1) {
        x += frameWidth;
        y = insets.top;
        j = -1;
      }
    }
  }

  private static String[] strings;

  static {
    strings = new String[3];
    strings[0] = "".intern();
    strings[1] = "".intern();
    strings[2] = "".intern();
    // Configure URL handling:
    URL.setURLStreamHandlerFactory(
      new ShellURLStreamHandler$Factory());
  }
}
