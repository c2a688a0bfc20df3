/*
 * Expands a side bar page when a drag lingers over its header. Entering the page enables
 * auto-expand, hovering within the header bounds starts fAutoExpandDelayedInvoker, and leaving the
 * page stops it.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.BasicDropTargetListener;

import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;

class SideBarPageDropListener extends BasicDropTargetListener
  {
  private final SideBarPage page;

  SideBarPageDropListener(SideBarPage page)
    {
    this.page = page;
    }

  public void dragEnter(DropTargetDragEvent event)
    {
    SideBarPage.setAutoExpandEnabled(this.page, true);
    }

  public void dragExit(DropTargetEvent event)
    {
    if (this.page.fAutoExpandDelayedInvoker.isRunning())
      this.page.fAutoExpandDelayedInvoker.stop();
    }

  public void dragOver(DropTargetDragEvent event)
    {
    // Drag-over events that arrive while the invoker runs are ignored, so takeUp is not called
    // again until it has stopped.
    if (this.page.fAutoExpandDelayedInvoker.isRunning())
      return;
    if (SideBarPage.isAutoExpandEnabled(this.page))
      {
      Rectangle locationInRect = this.page.getPageHeaderBounds();
      if (locationInRect.contains(event.getLocation()))
        this.page.fAutoExpandDelayedInvoker.takeUp();
      }
    }
  }
