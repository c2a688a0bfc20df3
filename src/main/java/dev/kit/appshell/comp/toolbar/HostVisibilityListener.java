/*
 * Shows or hides the ActionToolbarHost when its action group reports a change to the property
 * named by visibilityKey. It then revalidates the parent so the space the host takes up is laid
 * out again.
 */
package dev.kit.appshell.comp.toolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class HostVisibilityListener implements PropertyChangeListener  {
  private final ActionToolbarHost host;
  private static String visibilityKey; 

  static
  {
	visibilityKey = decode("");
  }
  
  HostVisibilityListener(ActionToolbarHost actionToolBarHost) {
    this.host = actionToolBarHost;
  }
  
  public void propertyChange(PropertyChangeEvent ev) {
    String propertyName = ev.getPropertyName();
    // Other properties and null new values are ignored; a non-null new value must be a Boolean or
    // the cast throws.
    if (visibilityKey.equals(propertyName) && ev.getNewValue() != null) {
      host.setVisible((Boolean)ev.getNewValue());
      // A host not yet added to a container has no parent, so only its own visibility changes.
      if (host.getParent() != null) {
    	  host.getParent().validate();
      }
    }
  }

  /**
   * Decodes an obfuscated string literal.
   */
  private static String decode(String encoded) {
    // XORs each char with a key chosen by its index modulo 5 and returns the interned result.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 51;
          break;
        case 1:
          key = 122;
          break;
        case 2:
          key = 49;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 41;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
