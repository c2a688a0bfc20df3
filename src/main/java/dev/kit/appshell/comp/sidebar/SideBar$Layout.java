package dev.kit.appshell.comp.sidebar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.ListSelectionModel;

public class SideBar$Layout extends FlowLayout
{
  private final SideBar sideBar;

  public SideBar$Layout(SideBar sideBar)
  {
    super(FlowLayout.LEFT, 0, 0);
    this.sideBar = sideBar;
  }

  public void layoutContainer(Container paramContainer)
  {
    boolean opaqueFlag = SideBarPage.opaqueFlag;
    synchronized (paramContainer.getTreeLock())
    {
      int hgap = getHgap();
      int vgap = getVgap();
      Insets insets = paramContainer.getInsets();

      int componentWidth = paramContainer.getWidth() - insets.left - insets.right - 2 * hgap;
      int heightRemaining = paramContainer.getHeight() - insets.top - insets.bottom - 2 * vgap;

      int x = insets.left + hgap;
      int y = insets.top + vgap;
      int componentCount = paramContainer.getComponentCount();

      // stack the visible components at their preferred heights
      boolean skipCheck = opaqueFlag;
      int index = 0;
      while (skipCheck || (index < componentCount))
      {
        Component component = paramContainer.getComponent(index);
        if (component.isVisible())
        {
          Dimension d = component.getPreferredSize();
          component.setBounds(x, y, componentWidth, d.height);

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
        while (skipCheck || ((leadIndex > -1) && (pageIndex < componentCount)))
        {
          Component localComponent2 = paramContainer.getComponent(pageIndex);
          if (localComponent2.isVisible())
            if (pageIndex == leadIndex) {
              localComponent2.setSize(localComponent2.getWidth(), localComponent2.getHeight() + heightRemaining);

              if (opaqueFlag)
                localComponent2.setLocation(localComponent2.getX(), localComponent2.getY() + heightRemaining);
            }
            else
            {
              localComponent2.setLocation(localComponent2.getX(), localComponent2.getY() + heightRemaining);
            }
          pageIndex++;

          skipCheck = false;
        }
      }
    }
  }

  public Dimension preferredLayoutSize(Container paramContainer)
  {
    synchronized (paramContainer.getTreeLock())
    {
      int hgap = getHgap();
      int vgap = getVgap();
      Dimension localDimension = new Dimension(0, 0);

      int componentCount = paramContainer.getComponentCount();
      boolean skipCheck = SideBarPage.opaqueFlag;
      int index = 0;
      while (skipCheck || (index < componentCount))
      {
        Component localComponent = paramContainer.getComponent(index);
        if (localComponent.isVisible())
        {
          Dimension localDimension2 = localComponent.getPreferredSize();
          localDimension.height += localDimension2.height;
          localDimension.width = Math.max(localDimension.width, localDimension2.width);
        }
        index++;
        skipCheck = false;
      }

      Insets localInsets = paramContainer.getInsets();
      localDimension.width += localInsets.left + localInsets.right + hgap * 2;
      localDimension.height += localInsets.top + localInsets.bottom + vgap * 2;
      return localDimension;
    }
  }
}
