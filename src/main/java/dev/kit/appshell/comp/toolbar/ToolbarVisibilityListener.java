/*
 * Shows or hides one ActionToolbar when its action group reports a change to the property named by
 * visibilityKey. It then revalidates the toolbar's container so the toolbars around it are laid
 * out again.
 */
package dev.kit.appshell.comp.toolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ToolbarVisibilityListener implements PropertyChangeListener {
  private final ActionToolbar toolBar;
  private static String visibilityKey;

  static
  {
	visibilityKey = decode("");
  }
  
  ToolbarVisibilityListener(ActionToolbar actionToolbar) {
    this.toolBar = actionToolbar;
  }
  
  public void propertyChange(PropertyChangeEvent ev) {
    String propertyName = ev.getPropertyName();
    // Only a change to that property with a non-null new value matters, and that value must be a
    // Boolean or the cast fails.
    if (visibilityKey.equals(propertyName) && ev.getNewValue() != null) {
    	toolBar.setVisible((Boolean)ev.getNewValue());
      // Before the toolbar is placed in a container there is nothing to relayout.
      if (toolBar.getParent() != null) {
    	  toolBar.getParent().validate();
      }
    }
  }

  /**
   * Decodes an obfuscated string literal.
   */
  private static String decode(String encoded) {
    // Applies a position-dependent XOR key, cycling every 5 chars, and interns the decoded string.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 35;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 92;
          break;
        default:
          key = 75;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
