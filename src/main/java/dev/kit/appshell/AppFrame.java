package dev.kit.appshell;

import dev.beans.beancontext.CustomBeanContextServicesSupport;
import dev.kit.appshell.comp.SmartSplitPane;
import dev.kit.appshell.comp.sidebar.ShortcutsSideBar;
import dev.util.collections.HashedBoundList;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * Represents a frame of the application shell.
 *
 * Holds the {@link AppModule AppModule}s installed into it, which
 * place themselves into its {@link SmartSplitPane SmartSplitPane}
 * content pane, and keeps the history of the shell URLs shown in it.
 * A frame registers itself with the {@link AppShell AppShell}
 * singleton when it is opened.
 */
public class AppFrame extends JFrame implements AppShellElement {

  /**
   * The active frame, set when a frame is activated.
   */
  static AppFrame fActiveAppFrame;

  protected HashedBoundList fAppModules;
  protected Stack fBackHistory = new Stack();
  protected BeanContextServices fBeanContextChild;
  protected URL fCurrentShellURL;
  protected Stack fForwardHistory = new Stack();
  protected URL fHomeShellURL;
  protected boolean fNavigating;
  protected Preferences fSystemPreferences;
  protected Preferences fUserPreferences;

  /**
   * Constructor of an untitled frame.
   */
  public AppFrame() {
    this("");
  }

  /**
   * Constructor that sets the title. Needs the
   * {@link AppShell#getInstance() AppShell singleton}, whose
   * bean context the frame's context joins.
   */
  public AppFrame(String title) {
    super(title);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setContentPane(new SmartSplitPane());
    fAppModules = new HashedBoundList(
      new ArrayList(), new AppModuleKeyStrategy(this));
    fBeanContextChild = new CustomBeanContextServicesSupport();
    ((BeanContext)AppShell.getInstance().getBeanContextProxy())
      .add(fBeanContextChild);
    addWindowListener(new AppFrameWindowListener(this));
  }

  /**
   * Tests whether the frame can be closed: all its modules
   * can be uninstalled.
   */
  public boolean canClose() {
    for(Iterator i = fAppModules.iterator(); i.hasNext(); ) {
      if (!((AppModule)i.next()).canUninstall())
        return false;
    }
    return true;
  }

  /**
   * Returns whether there is a shell URL before the current one.
   */
  public boolean canNavigateBack() {
    return !fBackHistory.isEmpty();
  }

  /**
   * Returns whether there is a shell URL after the current one.
   */
  public boolean canNavigateForward() {
    return !fForwardHistory.isEmpty();
  }

  /**
   * Returns whether the home URL, the first shell URL shown, is known.
   */
  public boolean canNavigateHome() {
    return fHomeShellURL != null;
  }

  /**
   * Uninstalls the modules, leaves the shell's bean context and
   * disposes the frame. The frame is removed from the shell's
   * frames once it is closed.
   */
  public void close() {
    for(int i = fAppModules.size() - 1; i >= 0; i--)
      uninstallAppModule((AppModule)fAppModules.get(i));
    ((BeanContext)AppShell.getInstance().getBeanContextProxy())
      .remove(fBeanContextChild);
    dispose();
  }

  /**
   * Returns the active frame.
   *
   * @return The active frame or null if none is active
   */
  public static AppFrame getActiveAppFrame() {
    return fActiveAppFrame;
  }

  /**
   * Returns the installed module with the given id.
   */
  public AppModule getAppModule(Object id) {
    return (AppModule)fAppModules.get(id);
  }

  /**
   * Returns the installed modules, hashed by their ids.
   */
  public HashedBoundList getAppModules() {
    return fAppModules;
  }

  /**
   * Returns the first installed <code>AppScreenManager</code>.
   *
   * @return The screen manager or null if none is installed
   */
  public AppScreenManager getAppScreenManager() {
    return (AppScreenManager)findAppModule(AppScreenManager.class);
  }

  /**
   * Returns the first installed module of the given type.
   *
   * @return The module or null if none is installed
   */
  protected Object findAppModule(Class type) {
    for(Iterator i = fAppModules.iterator(); i.hasNext(); ) {
      Object module = i.next();
      if (type.isInstance(module))
        return module;
    }
    return null;
  }

  /**
   * Returns the bean context of this frame, which the
   * modules' contexts join.
   */
  public BeanContextChild getBeanContextProxy() {
    return fBeanContextChild;
  }

  /**
   * Returns the first installed <code>ShortcutsSideBar</code>.
   *
   * @return The shortcuts side bar or null if none is installed
   */
  public ShortcutsSideBar getShortcutsSideBar() {
    return (ShortcutsSideBar)findAppModule(ShortcutsSideBar.class);
  }

  /**
   * Returns frame's system preferences, a node under the shell's.
   */
  public Preferences getSystemPreferences() {
    if (fSystemPreferences == null) {
      fSystemPreferences = AppShell.getInstance().getSystemPreferences()
        .node(getClass().getName());
    }
    return fSystemPreferences;
  }

  /**
   * Returns frame's user preferences, a node under the shell's.
   */
  public Preferences getUserPreferences() {
    if (fUserPreferences == null) {
      fUserPreferences = AppShell.getInstance().getUserPreferences()
        .node(getClass().getName());
    }
    return fUserPreferences;
  }

  /**
   * Passes the URL to the modules in the order of their
   * installation until one handles it.
   */
  public boolean handleShellURL(URL url) {
    for(Iterator i = fAppModules.iterator(); i.hasNext(); ) {
      if (((AppModule)i.next()).handleShellURL(url))
        return true;
    }
    return false;
  }

  /**
   * Installs the module into this frame, if it can be installed,
   * and adds it to the frame's modules.
   *
   * @return True if the module was installed
   */
  public boolean installAppModule(AppModule module) {
    if (!module.canInstall(this))
      return false;
    module.install(this);
    fAppModules.add(module);
    return true;
  }

  /**
   * Shows the shell URL before the current one.
   */
  public void navigateBack() {
    if (canNavigateBack()) {
      if (fCurrentShellURL != null)
        fForwardHistory.push(fCurrentShellURL);
      navigateTo((URL)fBackHistory.pop());
    }
  }

  /**
   * Shows the shell URL after the current one.
   */
  public void navigateForward() {
    if (canNavigateForward()) {
      if (fCurrentShellURL != null)
        fBackHistory.push(fCurrentShellURL);
      navigateTo((URL)fForwardHistory.pop());
    }
  }

  /**
   * Shows the home URL as a new step of the history.
   */
  public void navigateHome() {
    if (canNavigateHome())
      handleShellURL(fHomeShellURL);
  }

  /**
   * Shows the URL of the history without recording it again.
   */
  protected void navigateTo(URL url) {
    fNavigating = true;
    try {
      fCurrentShellURL = url;
      if (url != null)
        handleShellURL(url);
    }
    finally {
      fNavigating = false;
    }
  }

  /**
   * Makes the screen the active one of the frame's screen manager.
   */
  public void setActiveAppScreen(AppScreen screen) {
    AppScreenManager manager = getAppScreenManager();
    if (manager != null)
      manager.setActiveAppScreen(screen);
  }

  /**
   * Records the shell URL now shown: the previous one goes to the
   * back history, the forward history is dropped. A null URL
   * (a screen without URL) is not recorded.
   */
  public void setCurrentShellURL(URL url) {
    if (!fNavigating) {
      if (fCurrentShellURL != null)
        fBackHistory.push(fCurrentShellURL);
      fForwardHistory.clear();
      if (fHomeShellURL == null)
        fHomeShellURL = url;
    }
    fCurrentShellURL = url;
  }

  /**
   * Removes the module from this frame's modules and uninstalls
   * it, if it can be uninstalled.
   *
   * @return True if the module was uninstalled
   */
  public boolean uninstallAppModule(AppModule module) {
    if (!module.canUninstall() || !fAppModules.remove(module))
      return false;
    module.uninstall();
    return true;
  }

  /**
   * Sets the title of the active screen as frame's title.
   */
  public void updateTitle() {
    AppScreen screen = getAppScreenManager().getActiveAppScreen();
    if (screen != null)
      setTitle(screen.getTitle());
  }
}
