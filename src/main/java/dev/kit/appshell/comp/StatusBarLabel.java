/*
 * A status bar label framed by a thin bevel with 2-pixel side padding, whose bevel colors follow
 * the system highlight and shadow colors on each UI update. setText writes the text by reflection
 * into the field named by lookupStrings[0] on the class named by lookupStrings[1], caches that
 * class, and repaints when the text differs. The update hook from StatusBarComponent does nothing.
 */
package dev.kit.appshell.comp;

import dev.gui.ThinBevelBorder;

import java.awt.SystemColor;
import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class StatusBarLabel extends JLabel implements StatusBarComponent {
    /**
     * A compound border that each updateUI sets again, so a look-and-feel change keeps this frame.
     */
    protected Border fBorder;
    protected ThinBevelBorder fThinBevelBorder;
    private static String[] lookupStrings;
    
    public StatusBarLabel() {
        super();
        fThinBevelBorder = new ThinBevelBorder();
        fBorder = new CompoundBorder(
            fThinBevelBorder,
            new EmptyBorder(0, 2, 0, 2)
        );
        // Called again because the JLabel constructor runs updateUI before these border fields are
        // assigned.
        updateUI();
    }

    public void setText(String text) {
        // The old text is read first so the repaint check can compare against it.
        String oldText = getText();
        try {
            Field field;
            
            // The class is looked up once and kept in cachedClass; any failure is printed and the
            // text stays as it was.
            field = (cachedClass != null ? cachedClass : (cachedClass 
                = classForName(lookupStrings[1]))).getDeclaredField
                (lookupStrings[0]);
            
            field.setAccessible(true);
            field.set(this, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Repaints when either value is null or the two differ; for example "Ready" to "Ready"
        // skips the repaint, while null to null still repaints.
        if (text == null || oldText == null || !text.equals(oldText)) {
            repaint();
        }
    }

    public void update(Object rootObject) {
        // do nothing
    }

    public void updateUI() {
        super.updateUI();

        // This is null during the JLabel constructor's call, before the field is assigned.
        if (fThinBevelBorder != null) {
            fThinBevelBorder.setHighlight(SystemColor.controlLtHighlight);
            fThinBevelBorder.setShadow(SystemColor.controlShadow);
        }

        setBorder(fBorder);
    }
    /**
     * Shared by all labels and filled on the first setText.
     */
    static Class cachedClass;
    static Class classForName(String s) throws ClassNotFoundException {
                    return Class.forName(s);
    }
    static {
        // Builds the field name and the class name by XORing each char with one of five keys
        // chosen by its index mod 5.
        String[] s = new String[2];
        char[] sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 102; break;
                case 1: c ^= 35; break;
                case 2: c ^= 97; break;
                case 3: c ^= 105; break;
                default: c ^= 4; break;
            }
            sChars[i] = c;
        }
        s[0] = new String(sChars).intern();
        sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 102; break;
                case 1: c ^= 35; break;
                case 2: c ^= 97; break;
                case 3: c ^= 105; break;
                default: c ^= 4; break;
            }
            sChars[i] = c;
        }
        s[1] = new String(sChars).intern();
        lookupStrings = s;
    }
}
