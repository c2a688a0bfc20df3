/*
 * Orders Locale objects by display name with String.compareTo, which compares character codes, so
 * case matters and locales with the same name compare equal.
 */
package com.jp.comp.combo;

import java.util.Comparator;
import java.util.Locale;

class LocaleNameComparator implements Comparator {

    public int compare(Object object1, Object object2) {
        if (object1 == object2) {
            return 0;
        }

        Locale locale1 = (Locale) object1;
        Locale locale2 = (Locale) object2;

        return locale1.getDisplayName().compareTo(locale2.getDisplayName());
    }
}
