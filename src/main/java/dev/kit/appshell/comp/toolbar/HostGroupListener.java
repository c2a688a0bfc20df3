/*
 * Rebuilds the whole ActionToolbarHost at once on every add or remove in its action group, for
 * single actions and collections alike, ignoring which action changed and its kind.
 */
package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.actions.ActionGroupListener;

import java.util.Collection;

import javax.swing.Action;

class HostGroupListener implements ActionGroupListener {
  private final ActionToolbarHost host;
  
  HostGroupListener(ActionToolbarHost host) {
    this.host = host;
  }
  
  public void actionAdded(Action action, Object kind) {
	  host.build();
  }
  
  public void actionRemoved(Action action, Object kind) {
	  host.build();
  }
  
  public void actionsAdded(Collection actions, Object kind) {
	  host.build();
  }
  
  public void actionsRemoved(Collection actions, Object kind) {
	  host.build();
  }
}
