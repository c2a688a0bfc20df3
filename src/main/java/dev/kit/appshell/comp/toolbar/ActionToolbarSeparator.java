package dev.kit.appshell.comp.toolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A component representing a separator between two adjacent ActionButtons.
 */
public class ActionToolbarSeparator extends JComponent {
  static final Dimension size;

  static final int height = 20;
  static final int width = 6;
  static final int margin = 2;
  protected Color fHighlightColor = null;
  protected Color fShadowColor = null;

  private static String[] colorKeys = new String[]{decode(""), decode("")};
 
  static
  {
  	size = new Dimension(width,height);
  }
  
  /**
   * Initialize the ActionToolbarSeparator.
   */
  public ActionToolbarSeparator() {
    updateUI();
  }

  /**
   * Returns the preferred size of the ActionToolbarSeparator.
   */
  public Dimension getPreferredSize() {
    return size;
  }
  
  /**
   * Paint the ActionToolbarSeparator using the specified Graphics device.
   */
  public final void paint(Graphics g) {
    int x = (getSize().width - margin) / 2;
    int top = margin;
    int bottom = getSize().height - margin * 2;
    
    g.setColor(fShadowColor);
    g.drawLine(x,top,x,bottom);
    
    g.setColor(fHighlightColor);
    g.drawLine(x+1,top,x+1,bottom);
  }

  /**
   * Updates the ActionToolbarSeparator with the current Look and Feel defaults.
   */
  public void updateUI() {
    super.updateUI();
    fHighlightColor = UIManager.getColor(colorKeys[0]);
    fShadowColor = UIManager.getColor(colorKeys[1]);
  }

  /**
   * Decodes an obfuscated string literal.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 110;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
