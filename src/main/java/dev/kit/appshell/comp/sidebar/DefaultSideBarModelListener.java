/*
 * Connects container events from a DefaultSideBarModel's item collection to the model. Each added
 * SideBarItem gets the model's parent and the model as a property change listener, and each
 * removed item loses both. The model then fires the matching single or bulk item event. The
 * container argument is ignored, and every element must be a SideBarItem or the cast throws
 * ClassCastException.
 */
package dev.kit.appshell.comp.sidebar;

import dev.util.collections.ContainerListener;

import java.util.Collection;
import java.util.Iterator;

class DefaultSideBarModelListener implements ContainerListener
  {
  private final DefaultSideBarModel model;

  DefaultSideBarModelListener(DefaultSideBarModel model)
    {
    this.model = model;
    }

  public void elementAdded(Object element, Object container)
    {
    SideBarItem item = (SideBarItem)element;
    item.setParent(this.model.getParent());
    // Registering the model lets it hear this item's property changes; the remove methods undo
    // this so removed items stop reaching the model.
    item.addPropertyChangeListener(this.model);
    this.model.fireItemAdded(item);
    }

  public void elementRemoved(Object element, Object container)
    {
    SideBarItem item = (SideBarItem)element;
    item.setParent(null);
    item.removePropertyChangeListener(this.model);
    this.model.fireItemRemoved(item);
    }

  public void elementsAdded(Collection elements, Object container)
    {
    Iterator iterator = elements.iterator();
    while (iterator.hasNext())
      {
      SideBarItem item = (SideBarItem)iterator.next();
      item.setParent(this.model.getParent());
      item.addPropertyChangeListener(this.model);
      }
    // All items are wired first, then one event is fired for the whole collection rather than one
    // per item.
    this.model.fireItemsAdded(elements);
    }

  public void elementsRemoved(Collection elements, Object container)
    {
    Iterator iterator = elements.iterator();
    while (iterator.hasNext())
      {
      SideBarItem item = (SideBarItem)iterator.next();
      item.removePropertyChangeListener(this.model);
      item.setParent(null);
      }
    this.model.fireItemsRemoved(elements);
    }
  }
