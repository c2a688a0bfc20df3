/*
 * Supplies JavaBeans introspection data for a bean class loaded by name from a decoded constant
 * during static initialization. The Introspector gets the superclass's BeanInfo as additional
 * info. Icons come from a shared CalendarComponentBeanInfo, and getPropertyDescriptors defines one
 * preferred property whose names and editor class are read by position from descriptorStrings. The
 * editor class is loaded on first use and cached once found.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarComponentBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info for DemoMonthCalendarPanel.
 */
public class DemoMonthCalendarPanelBeanInfo extends SimpleBeanInfo {
   /** Bean class. */
   final static Class beanClass;

   /** Editor class. */
   static Class editorClass;

   /**
    * Cached bean class.
    */
   static Class beanClassCache;

   static {
      // If loadClass cannot find the decoded name, beanClass is null, and both
      // getAdditionalBeanInfo and the PropertyDescriptor constructor then receive null.
      beanClass = (beanClassCache == null)
            ? (beanClassCache = loadClass(decodeString(decodeChars(""))))
            : beanClassCache;
   }

   /**
    * Converts ClassNotFoundException into a null return so callers can test the result instead of
    * catching.
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   /**
    * Static delegate shared by all instances, used only for icons.
    */
   protected static CalendarComponentBeanInfo fCalendarPanelBeanInfo;

   /**
    * Wraps the direct superclass's introspected BeanInfo in a one-element array so inherited
    * features are merged in; an IntrospectionException is printed and yields null.
    */
   public BeanInfo[] getAdditionalBeanInfo() {
      BeanInfo[] bi = null;

      Class calendarPanelClass = beanClass.getSuperclass();

      try {
         BeanInfo bi0 = Introspector.getBeanInfo(calendarPanelClass);

         bi = new BeanInfo[1];
         bi[0] = bi0;
      } catch (IntrospectionException ex) {
         ex.printStackTrace();

         bi = null;
      }

      return bi;
   }

   /**
    * Gets the icon.
    */
   public Image getIcon(int iconKind) {
      // Created on the first icon request and reused afterwards.
      if (fCalendarPanelBeanInfo == null) {
         fCalendarPanelBeanInfo = new CalendarComponentBeanInfo();
      }

      return fCalendarPanelBeanInfo.getIcon(iconKind);
   }

   /**
    * Describes the single preferred property and its editor.
    * @return PropertyDescriptor[]
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      PropertyDescriptor[] pds;

      try {
         // The index mapping here is entry 3 for the property name, entry 0 for the read method
         // and entry 4 for the write method; if either method is missing on beanClass,
         // IntrospectionException is thrown and caught below.
         PropertyDescriptor pd = new PropertyDescriptor(descriptorStrings[3],
               beanClass, descriptorStrings[0], descriptorStrings[4]);
         pd.setShortDescription(descriptorStrings[2]);
         // Entry 2 is the short description and entry 1 names the editor class; a failed editor
         // load stays null and is retried on the next call.
         pd.setPropertyEditorClass((editorClass == null)
               ? (editorClass = loadClass(descriptorStrings[1])) : editorClass);
         pd.setPreferred(true);

         pds = new PropertyDescriptor[1];
         pds[0] = pd;
      } catch (IntrospectionException ex) {
         ex.printStackTrace();

         // Returning null asks the Introspector to derive the properties by automatic analysis.
         pds = null;
      }

      return pds;
   }

   /**
    * The table is decoded once at class initialization and read only by index, so reordering
    * entries requires changing the indices in getPropertyDescriptors.
    */
   static private String[] descriptorStrings = {
      /* Order matters; entries are used by index. */
      /*  0 */ DemoMonthCalendarPanelBeanInfo.decodeString(DemoMonthCalendarPanelBeanInfo.decodeChars("")),
      /*  1 */ DemoMonthCalendarPanelBeanInfo.decodeString(DemoMonthCalendarPanelBeanInfo.decodeChars("")),
      /*  2 */ DemoMonthCalendarPanelBeanInfo.decodeString(DemoMonthCalendarPanelBeanInfo.decodeChars("")),
      /*  3 */ DemoMonthCalendarPanelBeanInfo.decodeString(DemoMonthCalendarPanelBeanInfo.decodeChars("")),
      /*  4 */ DemoMonthCalendarPanelBeanInfo.decodeString(DemoMonthCalendarPanelBeanInfo.decodeChars("")),
   };

   /* Decoding of the encoded string constants. */
   private static char[] decodeChars(String buffer) {
      // A one-character buffer alone gets an extra XOR with 115 at index 0, which decodeString
      // then XORs again with its first key.
      char[] result = buffer.toCharArray();
      if (result.length == 1) {
         result[0] ^= 115;
      }
      return result;
   }

   private static String decodeString(char[] bufferChars) {
      int cipherKeyCount = 5;
      int[] cipherKeys = {3, 69, 23, 11, 115};
      int i = 0;

      // Position i takes cipherKeys[i % 5]; for example, index 7 uses cipherKeys[2]. Applying the
      // same keys twice restores the input.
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

      // The decoded text is interned, so equal names share one instance.
      return new String(bufferChars).intern();
   }
}
