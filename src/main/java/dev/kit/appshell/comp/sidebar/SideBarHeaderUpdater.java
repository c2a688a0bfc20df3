/*
 * Listens for property changes and, when the property name equals a string fixed at class load,
 * refreshes the shared page header renderer with SwingUtilities.updateComponentTreeUI.
 */
package dev.kit.appshell.comp.sidebar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class SideBarHeaderUpdater
  implements PropertyChangeListener
  {
  private static String propertyName;

  static
    {
    // Set once in the static initializer, before any instance can receive an event.
    propertyName = decode("");
    }

  public void propertyChange(PropertyChangeEvent event)
    {
    // updateComponentTreeUI calls updateUI on the renderer and all of its children, so they pick
    // up the current look and feel.
    if (event.getPropertyName().equals(propertyName))
      SwingUtilities.updateComponentTreeUI(SideBarPage.fSideBarPageHeaderRenderer);
    }

  // Reverses the XOR scrambling of the embedded string.
  private static String decode(String encoded)
    {
    // Each char at position i is XORed with the key for i % 5; for example, position 7 uses 126
    // because 7 % 5 = 2. The result is interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      switch (i % 5)
        {
        case 0:
          key = 117;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 126;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 16;
          break;
        }
      chars[i] = (char)(chars[i] ^ key);
      }
    return new String(chars).intern();
    }
  }
