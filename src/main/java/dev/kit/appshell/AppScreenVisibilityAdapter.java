/*
 * Tracks which screen the BasicAppScreenManager treats as active, using component show and hide
 * events and writing directly to its fActiveAppScreen field.
 */
package dev.kit.appshell;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class AppScreenVisibilityAdapter extends ComponentAdapter 
{
	private final BasicAppScreenManager screenManager;

	AppScreenVisibilityAdapter(BasicAppScreenManager screenManager) {
		this.screenManager = screenManager;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentAdapter#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent e) {
		// A component that is an AppScreenHolder stands for the screen it holds, so the comparison
		// below uses the held screen rather than the wrapper.
		Object screen = e.getComponent() instanceof AppScreenHolder
			? ((AppScreenHolder) e.getComponent()).getAppScreen() : e.getComponent();
		// The field is cleared only when the hidden screen is the active one; hiding any other
		// screen leaves it as it is.
		if( screenManager.fActiveAppScreen == screen )
			screenManager.fActiveAppScreen = null;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent e) {
        if( e.getComponent() instanceof AppScreenHolder ) 
    		screenManager.fActiveAppScreen = ((AppScreenHolder) e.getComponent()).getAppScreen();
        else 
    		screenManager.fActiveAppScreen = (AppScreen) e.getComponent();
	}
}
