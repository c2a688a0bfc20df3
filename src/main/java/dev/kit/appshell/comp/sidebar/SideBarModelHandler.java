/*
 * Turns SideBarModel events into side bar updates. Added and removed items go to doAddItem and
 * doRemoveItem, and a changed item only repaints its page's header area. The bulk methods process
 * every item before a single revalidate, so layout is redone once per event rather than once per
 * item.
 */
package dev.kit.appshell.comp.sidebar;

import java.util.Collection;
import java.util.Iterator;

class SideBarModelHandler
  implements SideBarModelListener
  {
  private final SideBar sideBar;

  SideBarModelHandler(SideBar sideBar)
    {
    this.sideBar = sideBar;
    }

  public void itemAdded(SideBarModel model, SideBarItem item)
    {
    this.sideBar.doAddItem(item, model);
    this.sideBar.revalidate();
    }

  public void itemChanged(SideBarModel model, SideBarItem item)
    {
    SideBarPage page = this.sideBar.getPage(item);
    // Limits the repaint to the header rectangle instead of the whole page.
    page.repaint(page.getPageHeaderBounds());
    }

  public void itemRemoved(SideBarModel model, SideBarItem item)
    {
    this.sideBar.doRemoveItem(item, model);
    this.sideBar.revalidate();
    }

  public void itemsAdded(SideBarModel model, Collection items)
    {
    Iterator iterator = items.iterator();
    while (iterator.hasNext())
    {
      SideBarItem item = (SideBarItem)iterator.next();
      this.sideBar.doAddItem(item, model);
    }
    this.sideBar.revalidate();
    }

  public void itemsRemoved(SideBarModel model, Collection items)
    {
    Iterator iterator = items.iterator();
    while (iterator.hasNext())
    {
      SideBarItem item = (SideBarItem)iterator.next();
      this.sideBar.doRemoveItem(item, model);
    }
    this.sideBar.revalidate();
    }
  }
