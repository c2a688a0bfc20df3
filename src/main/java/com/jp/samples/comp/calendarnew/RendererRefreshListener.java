/*
 * Reacts to property changes by refreshing the shared ButtonDayRenderer instance through updateUI,
 * but only when the event's property name equals one decoded constant.
 */
package com.jp.samples.comp.calendarnew;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the button day renderer when the watched property changes.
 */
class RendererRefreshListener implements PropertyChangeListener {
   /**
    * Decoded once during class initialization, using the same positional XOR scheme as the other
    * classes in this package but with its own keys.
    */
   private static String propertyName =
      RendererRefreshListener.decodeString("".toCharArray());

   public void propertyChange(PropertyChangeEvent e) {
      // The comparison uses equals, so the name must match exactly, including case.
      if (e.getPropertyName().equals(propertyName)) {
         // The listener acts on the static fInstance rather than on the event source, so it needs
         // no reference to any panel.
         DemoCustomRendererCalendarPanel.ButtonDayRenderer.fInstance.updateUI();
      }
   }

   /* Decoding of the encoded string constant. */
   private static String decodeString(char[] bufferChars) {
      int cipherKeyCount = 5;
      int[] cipherKeys = {96, 23, 53, 32, 114};
      int i = 0;

      // XORs position i with cipherKeys[i % 5] in place and interns the resulting text.
      while (i < bufferChars.length) {
         switch(i % cipherKeyCount)
         {
            case 0:
               bufferChars[i] ^= cipherKeys[0];
               break;
            case 1:
               bufferChars[i] ^= cipherKeys[1];
               break;
            case 2:
               bufferChars[i] ^= cipherKeys[2];
               break;
            case 3:
               bufferChars[i] ^= cipherKeys[3];
               break;
            default:
               bufferChars[i] ^= cipherKeys[4];
               break;
         }
         i++;
      }

      return new String(bufferChars).intern();
   }
}
