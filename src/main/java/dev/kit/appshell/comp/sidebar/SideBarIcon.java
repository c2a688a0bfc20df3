/*
 * An Icon that wraps an ImageIcon and reports a square size: 32 pixels when big, 20 when small,
 * and 0 when hidden, so layout can collapse it. A delegate whose size already matches is painted
 * directly. Otherwise, on a Graphics2D, its image is stretched to the reported size with
 * antialiasing and quality rendering, and the previous hints are restored afterwards. With no
 * delegate, nothing is painted.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class SideBarIcon
  implements Icon
  {
  protected ImageIcon fDelegate;
  /**
   * Edge lengths in pixels, used for both width and height.
   */
  protected int SIZE_BIG = 32;
  protected int SIZE_SMALL = 20;
  protected boolean fBig;
  protected boolean fVisible;

  public SideBarIcon()
    {
    this.fBig = false;
    this.fVisible = true;
    }

  public ImageIcon getDelegate()
    {
    return this.fDelegate;
    }

  public int getIconHeight()
    {
    // Width and height use the same expression, so the icon is always square.
    if (this.fVisible)
      return this.fBig ? this.SIZE_BIG : this.SIZE_SMALL;
    return 0;
    }

  public int getIconWidth()
    {
    if (this.fVisible)
      return this.fBig ? this.SIZE_BIG : this.SIZE_SMALL;
    return 0;
    }

  public boolean isBig()
    {
    return this.fBig;
    }

  public boolean isVisible()
    {
    return this.fVisible;
    }

  public void paintIcon(Component component, Graphics graphics, int x, int y)
    {
    if (this.fDelegate == null)
      return;
    // Example: a 32x32 delegate in small mode (20x20) fails this test and is drawn scaled down
    // from 32 to 20 pixels below.
    if (this.fDelegate.getIconWidth() == getIconWidth() && this.fDelegate.getIconHeight() == getIconHeight())
      {
      this.fDelegate.paintIcon(component, graphics, x, y);
      if (!SideBarPage.opaqueFlag)
        return;
      }
    // Rendering hints need Graphics2D, so on a plain Graphics a delegate of another size is not
    // drawn.
    if (!(graphics instanceof Graphics2D))
      return;
    // scale the delegate image to the current size with smooth rendering
    Graphics2D graphics2D = (Graphics2D)graphics;
    Object oldAntialiasing = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    Object oldRendering = graphics2D.getRenderingHint(RenderingHints.KEY_RENDERING);
    graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    graphics2D.drawImage(this.fDelegate.getImage(), x, y, getIconWidth(), getIconHeight(), this.fDelegate.getImageObserver());
    // Putting back the saved hints keeps this paint from changing how later drawing on the same
    // Graphics renders.
    graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
    graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, oldRendering);
    }

  public void setBig(boolean big)
    {
    this.fBig = big;
    }

  public void setDelegate(ImageIcon delegate)
    {
    this.fDelegate = delegate;
    }

  public void setVisible(boolean visible)
    {
    this.fVisible = visible;
    }
  }
