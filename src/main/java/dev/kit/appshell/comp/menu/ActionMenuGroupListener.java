package dev.kit.appshell.comp.menu;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

/** Logic triggered when any of the actions beneath the ActionGroup are
 issued by their respective methods--any change to the actions will trigger
 a menu rebuild.
 **/

class ActionMenuGroupListener implements ActionGroupListener{
 private final ActionMenuSupport support;


	ActionMenuGroupListener(ActionMenuSupport support){
		this.support = support;
	}

	/**
	 * A nested ActionGroup is registered with the support's group listener, so changes inside it
	 * are reported as well.
	 */
	public void actionAdded(Action a, Object kind){
        if (a instanceof ActionGroup)
           ((ActionGroup)a).addActionGroupListener(this.support.fActionGroupListener);
        this.support.buildMenuLater();
    }

    /**
     * Removal mirrors actionAdded: a nested group is detached from the listener before the rebuild
     * is requested.
     */
    public void actionRemoved(Action a, Object kind){
       if (a instanceof ActionGroup)
         ((ActionGroup)a).removeActionGroupListener(this.support.fActionGroupListener);

       this.support.buildMenuLater();
    }

    public void actionsAdded(Collection actions, Object kind){
        Iterator iterator = actions.iterator();
        // when the guard is set, the first element is taken without checking hasNext()
        boolean skipCheck = ActionMenuSupport.loopGuard;
        while (skipCheck || iterator.hasNext()){
           skipCheck = false;
           Object next = iterator.next();
          if (next instanceof ActionGroup)
            ((ActionGroup)next).addActionGroupListener(this.support.fActionGroupListener);
          }
        // One rebuild request covers the whole batch instead of one per element.
        this.support.buildMenuLater();
    }

   public void actionsRemoved(Collection actions, Object kind){
        Iterator iterator = actions.iterator();
        // when the guard is set, the first element is taken without checking hasNext()
        boolean skipCheck = ActionMenuSupport.loopGuard;
        while (skipCheck || iterator.hasNext()){
           skipCheck = false;
           Object next = iterator.next();
          if (next instanceof ActionGroup)
           ((ActionGroup)next).removeActionGroupListener(this.support.fActionGroupListener);
         }
        // As with actionsAdded, the batch triggers a single rebuild request after all groups are
        // detached.
        this.support.buildMenuLater();
    }
}
