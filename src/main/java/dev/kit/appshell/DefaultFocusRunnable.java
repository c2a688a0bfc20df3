/*
 * Moves keyboard focus into a frame: first to the frame itself, then to the default component its
 * focus traversal policy picks within the content pane, when there is one.
 */
package dev.kit.appshell;

import java.awt.Component;

import javax.swing.JFrame;

class DefaultFocusRunnable implements Runnable 
{
    private final AppShell appShell;
    private final JFrame frame;
	
    DefaultFocusRunnable( AppShell appShell, JFrame frame )
    {
	    this.appShell = appShell;
	    this.frame = frame;
	}

	public void run() {
	    frame.requestFocus();
	    Component defaultFocus = frame.getFocusTraversalPolicy().getDefaultComponent(frame.getContentPane());
	    if (defaultFocus != null) {
	        defaultFocus.requestFocus();
	    }
	}
}
