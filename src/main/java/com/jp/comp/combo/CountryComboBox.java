/*
 * Offers a fixed, non-editable list of country names and preselects the one bound to the JVM's
 * default locale. Every stored name is built at class load by passing a literal through unmask and
 * then decode. The countries array is filled first, then the locale map, in textual order. The
 * constructor reads the map once, so a binding made later does not change an existing box. main
 * shows a box in a modal dialog and afterwards updates ColorComboBox.enabledFlag from
 * BasicAction.counter.
 */
package com.jp.comp.combo;

import dev.gui.actions.BasicAction;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JDialog;

public class CountryComboBox extends JComboBox {

    /**
     * Each entry passes through unmask and then decode, and its position here is its position in
     * the box.
     */
    protected static final String[] countries = {decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask(""))
    };

    /**
     * Maps a Locale to the country string to preselect. Lookups use Locale.equals, which compares
     * language, country and variant exactly.
     */
    protected static final HashMap defaultCountries = new HashMap();
    static {
        // Locale.US is en_US, so a default locale of es_US finds no entry here.
        bind(Locale.US, decode(unmask("")));
        bind(Locale.UK, decode(unmask("")));
        bind(Locale.GERMANY, decode(unmask("")));
        bind(Locale.FRANCE, decode(unmask("")));
        bind(Locale.ITALY, decode(unmask("")));
        bind(Locale.JAPAN, decode(unmask("")));
        bind(Locale.CANADA, decode(unmask("")));
    }

    public CountryComboBox() {
        super(countries);
        // Set before the preselection so that a bound name missing from the list cannot become the
        // selection, as an editable box would allow.
        setEditable(false);
        // A locale with no binding gives null, which leaves nothing selected. A bound name that is
        // not in countries is ignored by the non-editable box, which keeps the first item selected
        // by the array constructor.
        setSelectedItem( getDefaultCountry() );
    }

    /**
     * Bind a locale to a default country
     */
    public static void bind(Locale locale, String country) {
        // A later bind for the same locale replaces the earlier country. The map is one static
        // HashMap shared by every box, with no locking.
        defaultCountries.put(locale, country);
    }

    /**
     * Get the default country based on the locale
     */
    public String getDefaultCountry() {
        // The lookup runs on every call, so the result follows Locale.setDefault. It returns null
        // when the default locale has no binding.
        return (String)defaultCountries.get(Locale.getDefault());
    }

    public static void main(String argv[]) {
        // Read before the dialog opens, so the value stored later is this read plus one, not the
        // field's current value.
        int flag = ColorComboBox.enabledFlag;
        JDialog dlg = new JDialog();
        dlg.getContentPane().add( new CountryComboBox() );
        dlg.setModal(true);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dlg.pack();
        // A modal dialog blocks here until it is closed, so the check below sees any increments
        // the renderers made while it was open.
        dlg.setVisible(true);
        if (BasicAction.counter != 0) {
            flag++;
            ColorComboBox.enabledFlag = flag;
        }
    }

    // first step of decoding a stored string: single characters are masked
    private static char[] unmask(String s) {
        // toCharArray returns a new array, so decode can change it in place without touching the
        // literal.
        char[] c = s.toCharArray();
        // Only one-character strings get this extra XOR with 0x30; empty and longer strings pass
        // through unchanged.
        if (c.length == 1) {
            c[0] ^= 0x30;
        }
        return c;
    }

    // second step of decoding a stored string
    private static String decode(char[] c) {
        // XORs each character with one of five fixed key values chosen by its position modulo 5.
        // At position 7, 7 % 5 is 2, so the third value applies.
        for (int d = 0; d < c.length; d++) {
            c[d] ^= (char) ((d % 5 == 0) ? 26 :
                (d % 5 == 1) ? 57 :
                (d % 5 == 2) ? 47 :
                (d % 5 == 3) ? 49 :
                    48);
        }
        // Interning makes equal decoded strings share one instance. The method reads only its
        // argument, so it works during static initialization before any field is set.
        return new String(c).intern();
    }
}
