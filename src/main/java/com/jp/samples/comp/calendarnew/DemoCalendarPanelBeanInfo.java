/*
 * Describes the bean to builder tools: one preferred property with its own editor, the
 * superclass's bean info for inherited properties, and icons borrowed from CalendarBase2BeanInfo.
 * Class and method names come from strings passed through xorChars and then decodeString during
 * class initialization. The encodedStrings array is filled before the static block that resolves
 * beanClass.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarBase2BeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DemoCalendarPanelBeanInfo extends SimpleBeanInfo {
    
    static final Class beanClass;
	static Class propertyEditorClass;
	static Class beanClassCache;
	
	protected static CalendarBase2BeanInfo fCalendarPanelBeanInfo;
	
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
			// Adding the superclass info lets introspection list inherited properties next to the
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
            fCalendarPanelBeanInfo = new CalendarBase2BeanInfo();
        }
        
        return fCalendarPanelBeanInfo.getIcon(pIconKind);
    }
    
    /**
     * Returns a single preferred property descriptor that uses a custom property editor.
     */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The property name comes from index 0, the read method name from index 4 and the
			// write method name from index 2. Index 1 gives the short description and index 3 the
			// editor class name.
			PropertyDescriptor descriptor = new PropertyDescriptor(encodedStrings[0], beanClass, encodedStrings[4], encodedStrings[2]);
			descriptor.setShortDescription(encodedStrings[1]);
            // Resolved once and then cached. If classForName returns null, the field stays null
            // and the lookup is retried on the next call.
            descriptor.setPropertyEditorClass(propertyEditorClass == null ? (propertyEditorClass = classForName(encodedStrings[3])) : propertyEditorClass);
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
            // The keys repeat every five characters; for example, index 7 gives 7 % 5 = 2 and key
            // 116. XOR is its own inverse, so applying the same keys twice restores the input. The
            // array is changed in place and the result is interned.
            switch (i % 5) {
            case 0: key = 50; break;
            case 1: key = 99; break;
            case 2: key = 116; break;
            case 3: key = 15; break;
            default: key = 110; break;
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
            // Arrays of length zero, or of two or more, come back unchanged. Only a one-char array
            // gets chars[0] ^= 0x6e, and the loop body runs just once.
            if (length >= 2 || length == 0) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x6e;
        return chars;
    }
    
}
