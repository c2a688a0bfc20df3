package com.jp.comp.combo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

public class LocaleComboBox extends JComboBox {

    public static final Comparator LOCALE_COMPARATOR = new LocaleNameComparator();

    protected static final ListCellRenderer localeRenderer =
     new LocaleCellRenderer();

    protected static List locales;

    public LocaleComboBox() {
        super( getLocales().toArray() );
        setRenderer( localeRenderer );
    }

    /**
     * Get the available locales that have a country, sorted by display name
     */
    public static List getLocales() {
        if( locales == null ) {
            // get all of the locales
            Locale[] allLocales = Locale.getAvailableLocales();
            locales = new ArrayList();
            // collect the locales
            for(int i = 0; i < allLocales.length; i++ ) {
                // don't show locales with no country
                if( allLocales[i].getCountry().equals("") ) {
                    continue;
                }
                locales.add( allLocales[i] );
            }
            // sort the locales
            Collections.sort( locales, LOCALE_COMPARATOR );
        }
        return locales;
    }

    public Locale getSelectedLocale() {
        return (Locale)getSelectedItem();
    }

    public void setSelectedLocale(Locale locale) {
        setSelectedItem(locale);
    }
}
