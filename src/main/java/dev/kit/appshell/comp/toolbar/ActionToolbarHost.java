package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.AbstractAppModule;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;
import dev.kit.appshell.comp.SmartSplitPane;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * A component that builds and maintains a set of ActionToolbars based on the
 * structure of a given ActionGroup.
 */
public class ActionToolbarHost extends AbstractAppModule {
  public static final String ID = decode("");
  protected ActionGroup fActionGroup;
  protected ActionGroupListener fActionGroupListener;
  protected PropertyChangeListener fActionPropertyChangeListener = new HostVisibilityListener(this);
  
  /**
   * Initialize the ActionToolbarHost with a given ActionGroup.
   */
  public ActionToolbarHost(ActionGroup actionGroup) {
    this();
    setActionGroup(actionGroup);
  }
  
  /**
   * Initialize the ActionToolbarHost.
   */
  public ActionToolbarHost() {
    fActionGroupListener = new HostGroupListener(this);
    setLayout(new WrappingFlowLayout());
    setOpaque(false);
  }
  
  /**
   * Add an ActionToolbar to the ActionToolbarHost with the specified ActionGroup.
   */
  protected void addActionToolbar(ActionGroup actionGroup) {
    add(new ActionToolbar(actionGroup));
  }

  /**
   * Rebuild the components for the current ActionGroup.
   */
  protected void build() {
	
	//remove all components
    removeAll();
    
    if (fActionGroup != null) {
      for (int i = 0; i < fActionGroup.getActions().size(); i++) {
        Action action = (Action)fActionGroup.getActions().get(i);
        if (action instanceof ActionGroup) {
          addActionToolbar((ActionGroup)action);
        }
      }
    }
    
    //revalidate from parent or this
    Component component = getParent() != null ? getParent() : this;
    component.validate();
    component.repaint();
  }
  
  /**
   * Get the ActionGroup associated with the ActionToolbarHost.
   */
  public ActionGroup getActionGroup() {
    return fActionGroup;
  }
  
  /**
   * Returns the id of this module.
   */
  public String getId() {
    return ID;
  }
  
  /**
   * Installs the ActionToolbarHost at the top of the specified AppFrame.
   */
  public void install(AppFrame appFrame) {
    super.install(appFrame);
    fAppFrame.getContentPane().add(this,SmartSplitPane.NORTH);
  }
  
  /**
   * Set the ActionGroup that will be associated with the ActionToolbarHost.
   */
  public void setActionGroup(ActionGroup actionGroup) {
    if (fActionGroup != null) {
      fActionGroup.removePropertyChangeListener(fActionPropertyChangeListener);
      fActionGroup.removeActionGroupListener(fActionGroupListener);
    }
    
    fActionGroup = actionGroup;
    
    if (fActionGroup != null) {
      fActionGroup.addPropertyChangeListener(fActionPropertyChangeListener);
      fActionGroup.addActionGroupListener(fActionGroupListener);
    }
    
    build();
  }

  /**
   * Removes the ActionToolbarHost from the AppFrame.
   */
  public void uninstall() {
    super.uninstall();
    fAppFrame.getContentPane().remove(this);
    fAppFrame = null;
  }
  
  /**
   * Update the state of the ActionToolbarHost based on its AppFrame.
   */
  public void update() {
	  update(fAppFrame);
  }
  
  /**
   * Update the state of the ActionToolbarHost.
   */
  public void update(Object enviroment) {
	  
    if (fActionGroup != null) {
      fActionGroup.update(enviroment);
    }
  }

  /**
   * Decodes an obfuscated string literal.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 103;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 67;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
