/*
 * Drives drag-over feedback for a ShortcutsSideBarPane. While a drag hovers over an item, that
 * item is highlighted with rollover and selection. Between items, a drop mark is painted at the
 * index that locationToDropMarkIndex returns. saveComponentState captures the selection before the
 * drag so that restoreComponentState can put it back and erase any mark. The value -2 in
 * fDropMarkIndex means no mark is shown.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.BasicDropTargetListener;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;

import javax.swing.JComponent;

class ShortcutsPaneDropListener extends BasicDropTargetListener
  {
  protected int fSavedSelectedIndex;
  protected boolean fSavedShowSelection;
  private final ShortcutsSideBarPane pane;

  ShortcutsPaneDropListener(ShortcutsSideBarPane pane)
    {
    this.pane = pane;
    this.fSavedSelectedIndex = -1;
    this.fSavedShowSelection = false;
    }

  public void dragOver(DropTargetDragEvent event)
    {
    super.dragOver(event);
    // A location over an existing item (index above -1) rejects the drag, so drops are accepted
    // only between items; mouse-move tracking runs either way.
    if (this.pane.getIndexForLocation(event.getLocation()) > -1)
      event.rejectDrag();
    this.pane.onMouseMove(event.getLocation());
    }

  protected void restoreComponentState(JComponent component)
    {
    this.pane.fButtonModel.setRollover(false);
    this.pane.setShowSelection(this.fSavedShowSelection);
    // The old index is kept in i so its bounds can still be repainted after the field is reset to
    // -2.
    int i = this.pane.fDropMarkIndex;
    this.pane.fDropMarkIndex = -2;
    if (i > -2)
      this.pane.repaint(this.pane.getDropMarkBounds(i));
    this.pane.setSelectedIndex(this.fSavedSelectedIndex);
    }

  protected void restoreComponentStateForDrop(JComponent component)
    {
    restoreComponentState(component);
    }

  protected void saveComponentState(JComponent component)
    {
    this.fSavedSelectedIndex = this.pane.getSelectedIndex();
    this.fSavedShowSelection = this.pane.fShowSelection;
    }

  protected void updateInsertionLocation(JComponent component, Point point)
    {
    this.pane.fShowSelection = true;
    int i = this.pane.getIndexForLocation(point);
    if (i > -1)
      {
      if (this.pane.fDropMarkIndex > -2)
        this.pane.repaint(this.pane.getDropMarkBounds(this.pane.fDropMarkIndex));
      this.pane.fDropMarkIndex = -2;
      this.pane.fButtonModel.setRollover(true);
      this.pane.setSelectedIndex(i);
      if (!SideBarPage.opaqueFlag)
        return;
      }
    // Reached when the point is not over an item: the item highlight is undone first, then a mark
    // is placed only if locationToDropMarkIndex returns more than -2.
    restoreComponentState(component);
    i = this.pane.locationToDropMarkIndex(point);
    if (i > -2)
      {
      this.pane.fDropMarkIndex = i;
      this.pane.repaint(this.pane.getDropMarkBounds(this.pane.fDropMarkIndex));
      }
    }
  }
