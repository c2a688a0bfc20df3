/*
 * Keeps the shell's activate-window action group in step with a container of AppFrame objects.
 * Each frame reported as added gets a new StandardActions$ActivateWindowAction, which is
 * remembered in a map keyed by the frame and added to the group. A removed frame's remembered
 * action is looked up and taken out of the group. The bulk callbacks run the single-element ones
 * once per element, so both paths behave the same.
 */
package dev.kit.appshell;

import dev.kit.appshell.actions.StandardActions$ActivateWindowAction;
import dev.util.collections.ContainerListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;

class AppFrameActionRegistrar implements ContainerListener 
{
	/**
	 * Maps each added frame to the action created for it, so removal can find that same action
	 * instance.
	 */
	protected HashMap fAppFrameMap;
    private final AppShell appShell;

    AppFrameActionRegistrar( AppShell appShell )
    {
        this.appShell = appShell;
		this.fAppFrameMap = new HashMap();
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementAdded(java.lang.Object, java.lang.Object)
	 */
	public void elementAdded(Object element, Object source) {
		// The element must be an AppFrame, or the cast throws a ClassCastException before anything
		// is stored.
		StandardActions$ActivateWindowAction action = new StandardActions$ActivateWindowAction((AppFrame) element);
		this.fAppFrameMap.put(element, action);
		this.appShell.fActivateAppFrameActionGroup.add(action);
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementRemoved(java.lang.Object, java.lang.Object)
	 */
	public void elementRemoved(Object element, Object source) {
		this.appShell.fActivateAppFrameActionGroup.remove((Action) this.fAppFrameMap.get(element));
	}

	/* (non-Javadoc)
	 * @see dev.util.collections.ContainerListener#elementsAdded(java.util.Collection, java.lang.Object)
	 */
	public void elementsAdded(Collection elements, Object source) {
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
