/*
 * When a SideBarPage fires an action, finds the index of its item in the side bar model's item
 * list. If the page is expanded, that index is removed from the side bar's selection model; if it
 * is collapsed, the index is added.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SideBarPageActionListener implements ActionListener
  {
  private final SideBar sideBar;

  SideBarPageActionListener(SideBar sideBar)
    {
    this.sideBar = sideBar;
    }

  public void actionPerformed(ActionEvent event)
    {
    SideBarPage page = (SideBarPage)event.getSource();
    int i = this.sideBar.getModel().getItems().indexOf(page.getSideBarItem());
    if (page.isExpanded())
    {
      this.sideBar.fSelectionModel.removeSelectionInterval(i, i);
      if (!SideBarPage.opaqueFlag)
        return;
    }
    this.sideBar.fSelectionModel.addSelectionInterval(i, i);
  }
}
