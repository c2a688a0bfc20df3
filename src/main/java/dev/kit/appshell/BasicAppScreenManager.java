/*
 * Keeps the list of application screens and which one is active, leaving how a screen is shown,
 * added and removed to subclasses. Switching goes through setActiveAppScreen, which asks the old
 * screen whether it may passivate and the new one whether it may activate. It then runs
 * passivation, the subclass activateAppScreen hook and activation, notifying registered listeners
 * before and after each phase. Listeners live in a copy-on-write Vector so event dispatch runs
 * without locking. install must run before the frame-dependent methods, since it registers the
 * module-container listener and adds this component to the frame's content pane; uninstall undoes
 * both and drops the frame.
 */
package dev.kit.appshell;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.comp.SmartSplitPane;
import dev.util.collections.ContainerListener;

import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class implements the basic AppScreenManager behavior.
 */

public abstract class BasicAppScreenManager extends AbstractAppModule implements AppScreenManager {
	static final Color SCREEN_COLOR;
	private static String[] strings;
	protected List fAppScreens = new ArrayList();
	protected AppScreen fActiveAppScreen;
	protected ComponentListener fComponentListener;
	protected ContainerListener fAppModulesListener;
	private transient Vector managerListeners;
	/**
	 * Field initializers run after the static block, so strings is already filled when this group
	 * is built.
	 */
	protected ActionGroup fScreenSelectorActionGroup = new ActionGroup(BasicAppScreenManager.strings[0], KeyEvent.VK_S);

	static {
		String[] ss = new String[2];
		ss[0] = decode("");
		ss[1] = decode("");
		strings = ss;
		SCREEN_COLOR = new Color(103, 125, 217);
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String encoded) {
		char[] cs = encoded.toCharArray();
		int i = 0;
		while (i < cs.length) {
			int key;
			// The key depends only on the position modulo 5, so the same key repeats every fifth
			// character; XOR with the same key twice gives back the input.
			switch (i % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 49;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		// Interning returns the pooled instance, so equal results share one object.
		return new String(cs).intern();
	}

	public BasicAppScreenManager() {
		super();
		// Both listeners receive this manager; the container listener only takes effect once
		// install registers it.
		fComponentListener = new AppScreenVisibilityAdapter(this);
		fAppModulesListener = new AppModulesContainerListener(this);
	}

	/**
	 * Activate the passed AppScreen.
	 */
protected abstract void activateAppScreen(AppScreen screen);

	/**
	 * Add an AppScreen.
	 */
protected abstract void addAppScreen(AppScreen appScreen);

	/**
	 * Add a AppScreenManager listener.
	 */
	public synchronized void addAppScreenManagerListener(AppScreenManagerListener listener) {
		// Copy-on-write: the list is cloned, changed and then swapped in, so a Vector already
		// handed to a fire method is never modified in place; a listener already present is not
		// added twice and the clone is discarded.
		Vector v = (managerListeners == null) ? new Vector(2) : (Vector)managerListeners.clone();
		if (!v.contains(listener)) {
			v.addElement(listener);
			managerListeners = v;
		}
	}

	/**
	 * Screen activated.
	 */
protected void fireScreenActivated(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		// The field is read once into a local, so listeners added or removed during dispatch don't
		// change this loop; no lock is needed because this Vector is never changed in place.
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenActivated(manager, screen);
	}

	/**
	 * Screen activating.
	 */
protected void fireScreenActivating(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenActivating(manager, screen);
	}

	/**
	 * Screen installed.
	 */
protected void fireScreenInstalled(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenInstalled(manager, screen);
	}

	/**
	 * Screen passivated.
	 */
protected void fireScreenPassivated(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenPassivated(manager, screen);
	}

	/**
	 * Screen passivating.
	 */
protected void fireScreenPassivating(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenPassivating(manager, screen);
	}

	/**
	 * Screen uninstalled.
	 */
protected void fireScreenUninstalled(AppScreenManager manager, AppScreen screen) {
		if (managerListeners == null){
			return;
		}
		Vector listeners = managerListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) 
			((AppScreenManagerListener)listeners.elementAt(i)).screenUninstalled(manager, screen);
	}

	/**
	 * Get the active application screen.
	 */
	public AppScreen getActiveAppScreen() {
		return fActiveAppScreen;
	}

	/**
	 * Get the nth appScreen.
	 */
	public AppScreen getAppScreen(int n) {
		// Goes through getAppScreens so an override is honored; an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return (AppScreen)getAppScreens().get(n);
	}

	/**
	 * Get the AppScreen with the specified id.
	 */
	public AppScreen getAppScreen(Object appModuleId) {
		// Looks the id up among the frame's modules and casts the result; a module that is not an
		// AppScreen throws ClassCastException, and fAppFrame must already be set by install.
		return (AppScreen)fAppFrame.getAppModule(appModuleId);
	}

	/**
	 * Answer the list of all AppScreens.
	 */
	public List getAppScreens() {
		// Returns the live list itself, so callers see later changes and any change they make.
		return fAppScreens;
	}

	public String getId() {
		return strings[1];
	}

	/**
	 * Get the ActionGroup for activating the AppScreen(s).
	 * This implementation returns the same actionGroup every time.
	 */
	public ActionGroup getScreenActivationActionGroup() {
		return fScreenSelectorActionGroup;
	}

	/**
	 * Initialize and install the AppModule after setting the AppFrame.
	 */
	public void install(AppFrame appFrame) {
		// super.install sets fAppFrame, which the next two lines rely on.
		super.install(appFrame);
		fAppFrame.getAppModules().addContainerListener(fAppModulesListener);
		fAppFrame.getContentPane().add(this, SmartSplitPane.CENTER);
	}

	/**
	 * Remove an AppScreen.
	 */
protected abstract void removeAppScreen(AppScreen appScreen);

	/**
	 * Remove a AppScreenManager listener.
	 */
	public synchronized void removeAppScreenManagerListener(AppScreenManagerListener listener) {
		// Removal also swaps in a changed clone; a listener that isn't registered leaves the
		// Vector untouched.
		if ((managerListeners != null) && managerListeners.contains(listener)) {
			Vector v = (Vector)managerListeners.clone();
			v.removeElement(listener);
			managerListeners = v;
		}
	}

	/**
	 * Set the active appScreen.
	 */
	public void setActiveAppScreen(AppScreen appScreen) {
		// Re-selecting the active screen does nothing and fires no events.
		if (fActiveAppScreen == appScreen) 
			return;
		// Both vetoes are checked before anything changes, so a refusal leaves the current screen
		// and the listeners untouched.
		boolean ok = true;
		if (fActiveAppScreen != null){
			ok = fActiveAppScreen.canPassivate();
		}
		if (ok){
			ok = appScreen.canActivate();
		}
		if (ok) {
			// Kept so either catch can restore the previous screen.
			AppScreen oldActiveScreen = fActiveAppScreen;
			try {
				if (fActiveAppScreen != null) {
					fireScreenPassivating(this, fActiveAppScreen);
					fActiveAppScreen.passivate();
					fireScreenPassivated(this, fActiveAppScreen);
				}
				fireScreenActivating(this, appScreen);
				activateAppScreen(appScreen);
				// Assigned after the subclass hook so that activate() and the listeners see the
				// new screen as active.
				fActiveAppScreen = appScreen;
				fActiveAppScreen.activate();
				fireScreenActivated(this, fActiveAppScreen);
				// The frame's URL and title follow the new screen only when every earlier step
				// succeeded.
				fAppFrame.setCurrentShellURL(fActiveAppScreen.getCurrentShellURL());
				fAppFrame.updateTitle();
			} catch (VetoException exc) {
				// On a veto the old screen is shown again through the subclass hook.
				fActiveAppScreen = oldActiveScreen;
				if (oldActiveScreen != null)
					activateAppScreen(oldActiveScreen);
			} catch (Exception e) {
				// Other failures restore the field but do not show the old screen again.
				fActiveAppScreen = oldActiveScreen;
				e.printStackTrace();
			}

		}
	}

	/**
	 * Uninstall the AppModule by removing any of its components.
	 */
	public void uninstall() {
		super.uninstall();
		// Runs after super.uninstall and before fAppFrame is cleared, undoing what install added.
		fAppFrame.getContentPane().remove(this);
		fAppFrame.getAppModules().removeContainerListener(fAppModulesListener);
		fAppFrame = null;
	}
}
