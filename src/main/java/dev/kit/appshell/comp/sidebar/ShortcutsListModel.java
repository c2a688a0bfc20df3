/*
 * Exposes the items of the pane's side bar model as a Swing ListModel. getSize and getElementAt
 * read fSideBarModel on every call, so the list shows whatever the model holds at that moment.
 * Listeners live in a copy-on-write Vector: the synchronized add and remove methods replace the
 * field with a modified clone. The fire methods therefore walk a snapshot without locking, and a
 * listener added or removed during dispatch only affects later events.
 */
package dev.kit.appshell.comp.sidebar;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ShortcutsListModel
  implements ListModel
  {
  /**
   * Null until the first listener is added, which is why each fire method returns early on null;
   * transient keeps it out of default serialization.
   */
  private transient Vector listeners;
  private final ShortcutsSideBarPane pane;

  ShortcutsListModel(ShortcutsSideBarPane pane)
    {
    this.pane = pane;
    }

  public synchronized void addListDataListener(ListDataListener listener)
    {
    Vector copy = this.listeners == null ? new Vector(2) : (Vector)this.listeners.clone();
    // A listener that is already present is not added again, so registering it twice still gives
    // one notification per event.
    if (!copy.contains(listener))
    {
      copy.addElement(listener);
      this.listeners = copy;
    }
    }

  protected void fireContentsChanged(ListDataEvent event)
    {
    if (this.listeners == null)
      return;
    // Reading the field once pins the snapshot; a concurrent add or remove installs a new Vector
    // and leaves this one untouched.
    Vector current = this.listeners;
    int size = current.size();
    int j = 0;
    while (j < size)
    {
      ListDataListener listener = (ListDataListener)current.elementAt(j);
      listener.contentsChanged(event);
      j++;
    }
    }

  protected void fireIntervalAdded(ListDataEvent event)
    {
    if (this.listeners == null)
      return;
    Vector current = this.listeners;
    int size = current.size();
    int j = 0;
    while (j < size)
    {
      ListDataListener listener = (ListDataListener)current.elementAt(j);
      listener.intervalAdded(event);
      j++;
    }
    }

  protected void fireIntervalRemoved(ListDataEvent event)
    {
    if (this.listeners == null)
      return;
    Vector current = this.listeners;
    int size = current.size();
    int j = 0;
    while (j < size)
    {
      ListDataListener listener = (ListDataListener)current.elementAt(j);
      listener.intervalRemoved(event);
      j++;
    }
    }

  public Object getElementAt(int index)
    {
    return this.pane.fSideBarModel.get(index);
    }

  public int getSize()
    {
    return this.pane.fSideBarModel.getItems().size();
    }

  public synchronized void removeListDataListener(ListDataListener listener)
    {
    // An absent listener returns here without cloning, so the field keeps its current Vector.
    if (this.listeners == null || !this.listeners.contains(listener))
      return;
    Vector copy = (Vector)this.listeners.clone();
    copy.removeElement(listener);
    this.listeners = copy;
    }
  }
