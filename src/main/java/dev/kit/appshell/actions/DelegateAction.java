package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;
import dev.kit.appshell.AppFrame;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JRootPane;

/**
 * The DelegateAction class is an Action which provides a generic handler for
 * menu items that are application commands. It walks up from the current
 * focus owner (or the active AppFrame) asking each DelegateActionHander for
 * the handler of the action and then runs that action. It also updates itself
 * from its delegate.
 */
public class DelegateAction extends BasicAction implements UpdatableAction {

	/** Whether the MacOS focus rules are used to find the delegate. */
	protected static boolean fIsMac = true;

	protected Component fRecentFocusOnwer;

	public static boolean loopGuard;

	/**
	 * Run the menu action
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		Action delegate = getDelegate();
		if (delegate != null) {
			if (delegate instanceof UpdatableAction)
				((UpdatableAction) delegate).update(e.getSource());
			if (delegate.isEnabled())
				delegate.actionPerformed(e);
		}
	}

	/**
	 * Find the delegate action for the current AppFrame.
	 * 
	 * @return the current delegate for the action
	 */
	private Action findDelegate() {
		Action result = null;
		Component frame = AppFrame.getActiveAppFrame();
		Component focusOwner = KeyboardFocusManager
				.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if (focusOwner == null || !focusOwner.isShowing())
			focusOwner = frame;
		Component owner = focusOwner;
		while (owner != null) {
			if (owner instanceof DelegateActionHander) {
				DelegateActionHander dah = (DelegateActionHander) owner;
				result = dah.getDelegate(this);
				if (result != null && !loopGuard)
					return result;
			}
			owner = owner.getParent();
		}
		return result;
	}

	/**
	 * Find the delegate action, using MacOS based focus rules when fIsMac is
	 * set.
	 * 
	 * @return the current delegate for the action
	 */
	public Action getDelegate() {
		return fIsMac ? findDelegateWithRecentFocus() : findDelegate();
	}

	/**
	 * Find the delegate action for the current AppFrame using MacOS focus
	 * rules.
	 * 
	 * @return the current delegate for the action
	 */
	private Action findDelegateWithRecentFocus() {
		boolean guard = loopGuard;
		Component frame = AppFrame.getActiveAppFrame();
		KeyboardFocusManager km = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		Component focusOwner = km.getPermanentFocusOwner();
		boolean noFocus = focusOwner == null || !focusOwner.isShowing();
		if (noFocus)
			focusOwner = frame;
		if (!noFocus || guard) {
			if (focusOwner == km.getFocusOwner()
					&& focusOwner instanceof JRootPane) {
				// The root pane holds the focus; revert to the recent focus
				// owner
				focusOwner = fRecentFocusOnwer;
			} else {
				fRecentFocusOnwer = focusOwner;
			}
		}
		Component owner = focusOwner;
		Action result = null;
		while (owner != null) {
			if (owner instanceof DelegateActionHander) {
				DelegateActionHander dah = (DelegateActionHander) owner;
				result = dah.getDelegate(this);
				if (result != null && !guard)
					return result;
			}
			owner = owner.getParent();
		}
		return result;
	}

	/**
	 * Update self and pass on the update command to the delegate. This allows
	 * changing menus to update all their actions with one call to update the
	 * delegate action.
	 * 
	 * @param source
	 *            the source of the update event
	 */
	public void update(Object source) {
		boolean enabled = false;
		Action delegate = getDelegate();
		if (delegate != null) {
			if (delegate instanceof UpdatableAction)
				((UpdatableAction) delegate).update(source);
			enabled = delegate.isEnabled();
		}
		setEnabled(enabled);
	}
}
