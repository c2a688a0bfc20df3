package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

class ToolbarGroupListener implements ActionGroupListener {
  private final ActionToolbar ketToolBar;
  
  ToolbarGroupListener(ActionToolbar toolBar) {
    this.ketToolBar = toolBar;
  }
  
  public void actionAdded(Action action, Object enviroment) {
    if (action instanceof ActionGroup) {
      ((ActionGroup)action).addActionGroupListener(ketToolBar.fActionGroupListener);
    }
    
    ketToolBar.buildLater();
  }
  
  public void actionRemoved(Action action, Object enviroment) {
    if (action instanceof ActionGroup) {
      ((ActionGroup)action).removeActionGroupListener(ketToolBar.fActionGroupListener);
    }
    ketToolBar.buildLater();
  }
  
  public void actionsAdded(Collection actions, Object enviroment) {
    for (Iterator iter = actions.iterator(); iter.hasNext(); ) {
      Object object = iter.next();
      if (object instanceof ActionGroup) {
        ((ActionGroup)object).addActionGroupListener(ketToolBar.fActionGroupListener);
      }
    }
    ketToolBar.buildLater();
  }
  
  public void actionsRemoved(Collection actions, Object enviroment) {
    for (Iterator iter = actions.iterator(); iter.hasNext(); ) {
      Object object = iter.next();
      if (object instanceof ActionGroup) {
        ((ActionGroup)object).removeActionGroupListener(ketToolBar.fActionGroupListener);
      }
    }
    ketToolBar.buildLater();
  }
}
