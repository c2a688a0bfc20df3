/*
 * Lays out the sidebar's pages as a vertical stack instead of a wrapping flow. Each visible child
 * is placed at the full inner width and its preferred height. If height is left over and the
 * sidebar's selection model is in single-selection mode, the lead-selected page is stretched by
 * the remainder and every visible page after it is pushed down by the same amount, so the selected
 * page fills the gap. preferredLayoutSize gives the sum of the preferred heights and the widest
 * preferred width, plus insets and gaps.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.ListSelectionModel;

public class SideBar$Layout extends FlowLayout
{
  /**
   * Read only for its selection model, which decides which page receives the spare height.
   */
  private final SideBar sideBar;

  public SideBar$Layout(SideBar sideBar)
  {
    // Left alignment with zero gaps, so the gap terms below add nothing unless the gaps are
    // changed with setters.
    super(FlowLayout.LEFT, 0, 0);
    this.sideBar = sideBar;
  }

  public void layoutContainer(Container parent)
  {
    boolean opaqueFlag = SideBarPage.opaqueFlag;
    synchronized (parent.getTreeLock())
    {
      int hgap = getHgap();
      int vgap = getVgap();
      Insets insets = parent.getInsets();

      // Example: a 200x500 parent with insets of 5 on every side and zero gaps gives each page a
      // width of 190 and 490 of height to share.
      int componentWidth = parent.getWidth() - insets.left - insets.right - 2 * hgap;
      int heightRemaining = parent.getHeight() - insets.top - insets.bottom - 2 * vgap;

      int x = insets.left + hgap;
      int y = insets.top + vgap;
      int componentCount = parent.getComponentCount();

      // stack the visible components at their preferred heights
      boolean skipCheck = opaqueFlag;
      int index = 0;
      while (skipCheck || (index < componentCount))
      {
        Component component = parent.getComponent(index);
        if (component.isVisible())
        {
          Dimension d = component.getPreferredSize();
          component.setBounds(x, y, componentWidth, d.height);

          // This can become negative when the preferred heights exceed the space; the stretch step
          // then does not run.
          heightRemaining -= d.height;
          y += d.height + vgap;
        }
        index++;
        skipCheck = false;
      }

      // give the height left over to the selected page and move the pages below it down
      if ((heightRemaining > 0) && (this.sideBar.fSelectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION))
      {
        int leadIndex = this.sideBar.fSelectionModel.getLeadSelectionIndex();
        int pageIndex = leadIndex;

        skipCheck = opaqueFlag;
        // A lead index of -1, meaning nothing is selected, skips the loop; pages before the lead
        // are never touched because the scan starts at the lead index.
        while (skipCheck || ((leadIndex > -1) && (pageIndex < componentCount)))
        {
          Component component = parent.getComponent(pageIndex);
          if (component.isVisible())
            if (pageIndex == leadIndex) {
              component.setSize(component.getWidth(), component.getHeight() + heightRemaining);

              if (opaqueFlag)
                component.setLocation(component.getX(), component.getY() + heightRemaining);
            }
            else
            {
              component.setLocation(component.getX(), component.getY() + heightRemaining);
            }
          pageIndex++;

          skipCheck = false;
        }
      }
    }
  }

  /**
   * Example: visible pages preferring 120x30 and 150x40 inside insets of 5 give a width of 160 and
   * a height of 80.
   */
  public Dimension preferredLayoutSize(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      int hgap = getHgap();
      int vgap = getVgap();
      Dimension size = new Dimension(0, 0);

      int componentCount = parent.getComponentCount();
      boolean skipCheck = SideBarPage.opaqueFlag;
      int index = 0;
      while (skipCheck || (index < componentCount))
      {
        Component component = parent.getComponent(index);
        if (component.isVisible())
        {
          Dimension preferredSize = component.getPreferredSize();
          size.height += preferredSize.height;
          size.width = Math.max(size.width, preferredSize.width);
        }
        index++;
        skipCheck = false;
      }

      Insets insets = parent.getInsets();
      size.width += insets.left + insets.right + hgap * 2;
      size.height += insets.top + insets.bottom + vgap * 2;
      return size;
    }
  }
}
