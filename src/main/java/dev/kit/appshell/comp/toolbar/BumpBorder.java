/*
 * Border that reserves a 10-pixel left strip, 4 pixels on the right and 2 above and below, and
 * paints a BumpIcon inside the left strip.
 */
package dev.kit.appshell.comp.toolbar;

import dev.kit.appshell.comp.BumpIcon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A Border that draws a BumpIcon on the left side of the ActionToolbar.
 */
class BumpBorder extends AbstractBorder {
  protected BumpIcon fBumpIcon = new BumpIcon(2);
  
  public Insets getBorderInsets(Component c, Insets insets) {
    insets.bottom = 2;
    insets.top = 2;
    insets.right = 4;
    insets.left = 10;
    return insets;
  }
  
  public Insets getBorderInsets(Component c) {
    return getBorderInsets(c,new Insets(0,0,0,0));
  }
  
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // Shifting the origin to the border's x,y makes the icon position relative to the border; the
    // reverse shift restores the Graphics for later painting.
    g.translate(x,y);
    // The icon spans the height minus the 2-pixel top and bottom insets, so a 24-pixel component
    // gets a 20-pixel icon drawn at x 6, y 2.
    fBumpIcon.setIconHeight(c.getSize().height - 2 * 2);
    fBumpIcon.paintIcon(c,g,1 + 5,2);
    g.translate(-x,-y);
  }
}
