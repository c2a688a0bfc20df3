/*
 * Keeps the toolbar's fActionGroupListener attached to every ActionGroup added to or removed from
 * the watched group, so changes inside subgroups reach the toolbar as well. Each event then asks
 * the toolbar for a rebuild through buildLater rather than building immediately.
 */
package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

class ToolbarGroupListener implements ActionGroupListener {
  private final ActionToolbar toolBar;
  
  ToolbarGroupListener(ActionToolbar toolBar) {
    this.toolBar = toolBar;
  }
  
  public void actionAdded(Action action, Object kind) {
    // Only nested groups get the listener; a plain action just triggers the rebuild.
    if (action instanceof ActionGroup) {
      ((ActionGroup)action).addActionGroupListener(toolBar.fActionGroupListener);
    }
    
    toolBar.buildLater();
  }
  
  public void actionRemoved(Action action, Object kind) {
    // Detaching mirrors actionAdded, so a removed subgroup stops sending changes to this toolbar.
    if (action instanceof ActionGroup) {
      ((ActionGroup)action).removeActionGroupListener(toolBar.fActionGroupListener);
    }
    toolBar.buildLater();
  }
  
  public void actionsAdded(Collection actions, Object kind) {
    // A collection may mix plain actions and groups; each ActionGroup element is registered
    // separately.
    for (Iterator iter = actions.iterator(); iter.hasNext(); ) {
      Object object = iter.next();
      if (object instanceof ActionGroup) {
        ((ActionGroup)object).addActionGroupListener(toolBar.fActionGroupListener);
      }
    }
    toolBar.buildLater();
  }
  
  public void actionsRemoved(Collection actions, Object kind) {
    for (Iterator iter = actions.iterator(); iter.hasNext(); ) {
      Object object = iter.next();
      if (object instanceof ActionGroup) {
        ((ActionGroup)object).removeActionGroupListener(toolBar.fActionGroupListener);
      }
    }
    // One rebuild request covers the whole batch of removals.
    toolBar.buildLater();
  }
}
