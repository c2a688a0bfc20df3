/*
 * Receives add and remove notices from a module list and, for each element that is an AppScreen,
 * mirrors it into the BasicAppScreenManager's shared fields: its screen list, its component
 * listener, its registered screens and its selector action group. Removal undoes the add steps,
 * and the bulk notices run the single-element handlers in turn.
 */
package dev.kit.appshell;

import dev.gui.actions.BasicAction;
import dev.util.collections.ContainerListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;

/**
 * Listens to the modules of the screen manager's AppFrame: registers
 * the app screens installed there with the screen manager and its
 * screen activation action group, and unregisters them again.
 */
class AppModulesContainerListener implements ContainerListener
{
	/**
	 * Maps each screen to the activation action made for it, so removal can drop that same action
	 * from the group; screens without the action-group tracking bit have no entry.
	 */
	protected HashMap fScreenActionMap;
	private final BasicAppScreenManager screenManager;

	AppModulesContainerListener( BasicAppScreenManager screenManager )
	{
		this.screenManager = screenManager;
		this.fScreenActionMap = new HashMap();
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementAdded(java.lang.Object, java.lang.Object)
	 */
	public void elementAdded(Object element, Object source) {
		// Modules that are not screens are ignored, on add and on remove alike.
		if( !(element instanceof AppScreen) )
			return;
		final AppScreen screen = (AppScreen) element;
		this.screenManager.fAppScreens.add(screen);
		((Component) screen).addComponentListener(this.screenManager.fComponentListener);
		this.screenManager.addAppScreen(screen);
		// Only screens whose tracking options carry the action-group bit get an activation action;
		// with that bit clear the screen is registered but goes straight to the installed event.
		if( (screen.getTrackingOptions() & AppScreen.TRACKING_OPTION_ACTION_GROUP) != 0 ) {
			// The anonymous action holds the screen, which is why it is final, and activates it
			// through the manager when performed.
			BasicAction action = new BasicAction() {
				public void actionPerformed(ActionEvent e) {
					screenManager.setActiveAppScreen(screen);
				}
			};
			action.setName(screen.getName());
			action.setShortDescription(screen.getShortDescription());
			if( screen.getIcons() != null )
				action.setIcon(screen.getIcons().getIcon());
			// The enabled state is copied once, at install time.
			action.setEnabled(screen.isEnabled());
			this.fScreenActionMap.put(screen, action);
			this.screenManager.fScreenSelectorActionGroup.add(action);
		}
		// Listeners hear of the screen only after it is registered and its action is in the group.
		this.screenManager.fireScreenInstalled(this.screenManager, screen);
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementRemoved(java.lang.Object, java.lang.Object)
	 */
	public void elementRemoved(Object element, Object source) {
		if( !(element instanceof AppScreen) )
			return;
		AppScreen screen = (AppScreen) element;
		this.screenManager.fAppScreens.remove(screen);
		((Component) screen).removeComponentListener(this.screenManager.fComponentListener);
		this.screenManager.removeAppScreen(screen);
		// The map returns null for screens that got no action, so the group is touched only when
		// one was made.
		Action action = (Action) this.fScreenActionMap.remove(screen);
		if( action != null )
			this.screenManager.fScreenSelectorActionGroup.remove(action);
		// The manager would otherwise keep an uninstalled screen as its active one.
		if( this.screenManager.fActiveAppScreen == screen )
			this.screenManager.fActiveAppScreen = null;
		this.screenManager.fireScreenUninstalled(this.screenManager, screen);
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementsAdded(java.util.Collection, java.lang.Object)
	 */
	public void elementsAdded(Collection elements, Object source) {
		// Each element goes through elementAdded in the collection's iteration order, so
		// non-screens are skipped one by one.
		for( Iterator iter = elements.iterator(); iter.hasNext(); )
			elementAdded(iter.next(), source);
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementsRemoved(java.util.Collection, java.lang.Object)
	 */
	public void elementsRemoved(Collection elements, Object source) {
		for( Iterator iter = elements.iterator(); iter.hasNext(); )
			elementRemoved(iter.next(), source);
	}
}
