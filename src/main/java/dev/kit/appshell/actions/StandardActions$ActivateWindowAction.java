package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;
import dev.kit.appshell.AppFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * An action that brings its AppFrame to the front and gives it the
 * focus. Its name follows the frame's title.
 */
public class StandardActions$ActivateWindowAction extends BasicAction
		implements PropertyChangeListener {

	/** The frame this action activates. */
	protected AppFrame fAppFrame;

	public StandardActions$ActivateWindowAction(AppFrame appFrame) {
		super();
		fAppFrame = appFrame;
		setName(appFrame.getTitle());
		appFrame.addPropertyChangeListener("title", this);
	}

	/**
	 * Restores the frame if it is iconified, brings it to the front and
	 * requests the focus for it.
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		if (fAppFrame.getState() == Frame.ICONIFIED)
			fAppFrame.setState(Frame.NORMAL);
		fAppFrame.toFront();
		fAppFrame.requestFocus();
	}

	/**
	 * Follows the title of the frame.
	 * 
	 * @param e
	 *            the PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent e) {
		setName(fAppFrame.getTitle());
	}
}
