/*
 * Mirrors mouse events between an ActionButton's center and arrow halves so both react as one
 * button, and opens the button's popup when its action is an ActionGroup. Each mirrored event is a
 * ForwardedMouseEvent copy whose source is this forwarder, and dispatch drops those copies. Enter
 * and exit are always mirrored, while press and release are mirrored only for groups without a
 * default action.
 */
package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.actions.ActionGroup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseForwarder extends MouseAdapter {
  private final ActionButton button;
  private static String valueKey;

  static
  {
	valueKey = decode("");
  }
 
  ButtonMouseForwarder(ActionButton button) {
    this.button = button;
  }
  
  protected MouseEvent copy(MouseEvent ev, Component comp) {
    // The copy lands at the fixed point (1,1) of the target, keeping it inside that half whatever
    // the original coordinates were.
    return new ForwardedMouseEvent(this,comp,ev.getID(),ev.getWhen(),ev.getModifiers(),1,1,ev.getClickCount(),ev.isPopupTrigger(),ev.getButton());
  }
  
  protected void dispatch(MouseEvent ev) {
    // Dropping forwarded copies stops an event from bouncing back and forth between the halves
    // forever; events from a disabled half are not mirrored either.
    if ((ev instanceof ForwardedMouseEvent) || !((Component)ev.getSource()).isEnabled()) {
    	return;
    }
    
    //forward the event to the other half of the button
    if (ev.getSource() == button.fCenterButton) {
    	// A hidden arrow half gets no copies.
    	if (button.fArrowButton.isVisible()) {
    		button.fArrowButton.dispatchEvent(copy(ev,button.fArrowButton));
    	}
    	
    	return;
    }
    
    button.fCenterButton.dispatchEvent(copy(ev,button.fCenterButton));
  }
  
  public void mouseEntered(MouseEvent ev) {
    dispatch(ev);
  }
  
  public void mouseExited(MouseEvent ev) {
    dispatch(ev);
  }
  
  public void mousePressed(MouseEvent ev) {
    if (button.fAction instanceof ActionGroup && ((Component)ev.getSource()).isEnabled()) {
      ActionGroup actionGroup = (ActionGroup)button.fAction;
      // With no default action, or with the valueKey property set, a press anywhere mirrors to the
      // other half and opens the popup.
      if (actionGroup.getDefaultAction() == null || actionGroup.getValue(valueKey) != null) {
        dispatch(ev);
        button.showPopup();
        return;
      }
      // Otherwise, only a press on the arrow half opens the popup, and nothing is mirrored.
      if (ev.getSource() == button.fArrowButton) {
        button.showPopup();
      }
    }
  }
  
  public void mouseReleased(MouseEvent ev) {
    if (button.fAction instanceof ActionGroup && ((Component)ev.getSource()).isEnabled()) {
      ActionGroup actionGroup = (ActionGroup)button.fAction;
      // Releases are mirrored only when there is no default action, pairing with the presses
      // mirrored above.
      if (actionGroup.getDefaultAction() == null) {
        dispatch(ev);
      }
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
          key = 49;
          break;
        case 1:
          key = 90;
          break;
        case 2:
          key = 24;
          break;
        case 3:
          key = 85;
          break;
        default:
          key = 55;
          break;
      }
      // Each char is XORed with a key picked by its index modulo 5, and the result is interned.
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
