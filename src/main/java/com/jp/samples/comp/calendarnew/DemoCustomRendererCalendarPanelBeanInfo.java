/*
 * Describes the custom-renderer panel to builder tools: one preferred property with its own
 * editor, the superclass's bean info for inherited properties, and icons borrowed from
 * MonthCalendarPanelBeanInfo. Names are decoded from encodedStrings, which is filled before the
 * static block that resolves beanClass.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.MonthCalendarPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DemoCustomRendererCalendarPanelBeanInfo extends SimpleBeanInfo {
    
    static final Class beanClass;
	static Class propertyEditorClass;
	static Class beanClassCache;
	
	protected static MonthCalendarPanelBeanInfo fCalendarPanelBeanInfo;
	
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

	public BeanInfo[] getAdditionalBeanInfo() {
        // Requires the static block to have resolved beanClass to a class.
        Class superclass = beanClass.getSuperclass();
        try {
			// Adding the superclass info lets introspection show inherited properties next to the
			// single descriptor. The method returns null if introspection fails.
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			return new BeanInfo[] { superBeanInfo };
        } catch (IntrospectionException e) {
			e.printStackTrace();
        }
    
        return null;
    }
	
	 public Image getIcon(int pIconKind) {
        // Created once and shared by all instances, and icon requests are delegated to it.
        if (fCalendarPanelBeanInfo == null) {
            fCalendarPanelBeanInfo = new MonthCalendarPanelBeanInfo();
        }
        
        return fCalendarPanelBeanInfo.getIcon(pIconKind);
    }
    
    /**
     * Returns a single preferred property descriptor that uses a custom property editor.
     */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The index order differs from DemoCalendarPanelBeanInfo. Index 4 gives the property
			// name, 1 the read method and 0 the write method, while 3 is the short description and
			// 2 the editor class name.
			PropertyDescriptor descriptor = new PropertyDescriptor(encodedStrings[4], beanClass, encodedStrings[1], encodedStrings[0]);
			descriptor.setShortDescription(encodedStrings[3]);
            // Cached after the first successful lookup. A null result is stored as null and
            // retried on the next call.
            descriptor.setPropertyEditorClass(propertyEditorClass == null ? (propertyEditorClass = classForName(encodedStrings[2])) : propertyEditorClass);
            descriptor.setPreferred(true);
            
            return new PropertyDescriptor[] {
                descriptor,
            };
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
		return null;
	}
    
    private static String[] encodedStrings = {
    	decodeString(xorChars("")),
    	decodeString(xorChars("")),
    	decodeString(xorChars("")),
    	decodeString(xorChars("")),
    	decodeString(xorChars("")),
    };
    
    static {
        beanClass = beanClassCache == null
                ? (beanClassCache = classForName(decodeString(xorChars(""))))
                : beanClassCache;
    }
    
    // XORs each char with a key chosen by its position
    private static String decodeString(char[] encodedString) {
        int i = 0;
        while (i < encodedString.length) {
            int key;
            // The keys are 112, 19, 29, 72 and 42, repeating every five characters; for example,
            // index 8 gives 8 % 5 = 3 and key 72. The array is changed in place, and XOR with the
            // same keys would restore it.
            switch (i % 5) {
            case 0: key = 112; break;
            case 1: key = 19; break;
            case 2: key = 29; break;
            case 3: key = 72; break;
            default: key = 42; break;
            }
            encodedString[i] ^= key;
            i++;
        }
        return new String(encodedString).intern();
    }
    
    // XORs the first char of a one-char string
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray(); 
        int length;
        do {
            length = chars.length;
            // Only a one-char array is altered, with chars[0] ^= 0x2a. Any other length is
            // returned as it is.
            if (length >= 2 || length == 0) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x2a;
        return chars;
    }
    
}
