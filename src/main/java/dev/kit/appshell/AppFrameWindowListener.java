package dev.kit.appshell;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AppFrameWindowListener extends WindowAdapter
{

private final AppFrame appFrame;

AppFrameWindowListener( AppFrame appFrame )
{
    this.appFrame = appFrame;
}


/* (non-Javadoc)
 * @see java.awt.event.WindowAdapter#windowActivated(java.awt.event.WindowEvent)
 */
public void windowActivated(WindowEvent e) {
	AppFrame.fActiveAppFrame = this.appFrame;
}

/* (non-Javadoc)
 * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
 */
public void windowClosed(WindowEvent e) {
	if( AppFrame.fActiveAppFrame == this.appFrame )
		AppFrame.fActiveAppFrame = null;
	
	AppShell appShell = AppShell.getInstance();
	appShell.getAppFrames().remove(this.appFrame);
	
	if( appShell.getAppFrames().isEmpty() )
		appShell.exit();
}

/* (non-Javadoc)
 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
 */
public void windowClosing(WindowEvent e) {
	if( this.appFrame.canClose() )
		this.appFrame.close();
}

/* (non-Javadoc)
 * @see java.awt.event.WindowAdapter#windowDeactivated(java.awt.event.WindowEvent)
 */
public void windowDeactivated(WindowEvent e) {}

/* (non-Javadoc)
 * @see java.awt.event.WindowAdapter#windowOpened(java.awt.event.WindowEvent)
 */
public void windowOpened(WindowEvent e) {
	// Add the appFrame to the list of appFrames as soon as it is opened.
	AppShell.getInstance().getAppFrames().add(this.appFrame); 
}

}
