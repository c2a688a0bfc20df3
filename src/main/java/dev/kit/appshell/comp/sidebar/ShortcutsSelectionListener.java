/*
 * Keeps the selection confined to one shortcut page of a ShortcutsSideBar. When a list selection
 * change leaves some index selected in the source model, every other ShortcutsSideBarPage in
 * fPagesMap has its selection model cleared.
 */
package dev.kit.appshell.comp.sidebar;

import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ShortcutsSelectionListener implements ListSelectionListener
  {
  private final ShortcutsSideBar sideBar;

  ShortcutsSelectionListener(ShortcutsSideBar sideBar)
    {
    this.sideBar = sideBar;
    }

  public void valueChanged(ListSelectionEvent event)
    {
    boolean flag = SideBarPage.opaqueFlag;
    boolean selected = false;
    ListSelectionModel source = (ListSelectionModel)event.getSource();
    // Scans the changed range from first to last index for any index now selected. A change that
    // only deselects returns early, so clearing another page, whose own event has nothing
    // selected, does not cascade back.
    for (int i = event.getFirstIndex(); i <= event.getLastIndex(); i++)
      {
      if (source.isSelectedIndex(i))
        {
        selected = true;
        if (!flag)
          break;
        }
      }
    if (!selected)
      return;
    // a selection in one page clears the selection in all other shortcut pages
    Iterator iterator = this.sideBar.fPagesMap.values().iterator();
    while (iterator.hasNext())
      {
      SideBarPage page = (SideBarPage)iterator.next();
      if (page instanceof ShortcutsSideBarPage)
        {
        ShortcutsSideBarPage shortcutsPage = (ShortcutsSideBarPage)page;
        // Compared by identity, so the page whose model raised the event keeps its selection.
        if (shortcutsPage.getShortcutsSideBarPane().getSelectionModel() != source)
          shortcutsPage.getShortcutsSideBarPane().getSelectionModel().clearSelection();
        }
      }
    }
  }
