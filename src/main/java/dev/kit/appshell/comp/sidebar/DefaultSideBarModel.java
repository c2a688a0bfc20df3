package dev.kit.appshell.comp.sidebar;

import dev.util.collections.BoundList;
import dev.util.collections.ContainerListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Default side bar model implementation.
 *
 */
public class DefaultSideBarModel implements SideBarModel, PropertyChangeListener {

// Fields
	protected BoundList				fItems = new BoundList(new ArrayList());
	protected ContainerListener		fItemsListener = new DefaultSideBarModelListener(this);

	protected SideBarItem			fParent;
	protected boolean				fReadOnly = false;
	private transient Vector		listeners;

// Constructors

	/**
	 * Constructs a new model.
	 *
	 * @param parent model parent (model owner) item
	 */
	public DefaultSideBarModel(SideBarItem parent) {
		this();

		fParent = parent;
	}

	/**
	 * Constructs a new model.
	 */
public DefaultSideBarModel() {
		super();

		fItems.addContainerListener(fItemsListener);
	}

// Public

	/**
	 * Add specified item at given position in this model.
	 *
	 * @param item item to add
	 * @param position item position
	 */
public void add(SideBarItem item, int position) {
		fItems.add(position, item);
	}

	/**
	 * Add specified item at final position in this model.
	 *
	 * @param item item to add
	 */
public void add(SideBarItem item) {
		fItems.add(item);
	}

	/**
	 * Add specified listener to the model.
	 *
	 * @param listener model listener to add
	 */
public synchronized void addSideBarModelListener(SideBarModelListener listener) {
		Vector v = listeners == null ? new Vector(2) : (Vector)listeners.clone();
		if (!v.contains(listener)) {
			v.addElement(listener);
			listeners = v;
		}
	}

	/**
	 * Remove all items from the model.
	 */
	public void clear() {
		fItems.clear();
	}

// Fire methods

	/**
	 * Notify listeners that the specified item has been added to the model.
	 * @param item added item
	 */
	protected void fireItemAdded(SideBarItem item) {
		if(listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SideBarModelListener)listeners.elementAt(i)).itemAdded(this, item);
			}
		}
	}

	/**
	 * Notify listeners that the specified item in the model has changed.
	 * @param item changed item
	 */
	protected void fireItemChanged(SideBarItem item) {
		if(listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SideBarModelListener)listeners.elementAt(i)).itemChanged(this, item);
			}
		}
	}

	/**
	 * Notify listeners that the specified item has been removed from the model.
	 * @param item removed item
	 */
	protected void fireItemRemoved(SideBarItem item) {
		if(listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SideBarModelListener)listeners.elementAt(i)).itemRemoved(this, item);
			}
		}
	}

	/**
	 * Notify listeners that a collection of items has been added to the model.
	 * @param items collection of added items
	 */
	protected void fireItemsAdded(Collection items) {
		if(listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SideBarModelListener)listeners.elementAt(i)).itemsAdded(this, items);
			}
		}
	}

	/**
	 * Notify listeners that a collection of items has been removed from the model.
	 * @param items collection of removed items
	 */
	protected void fireItemsRemoved(Collection items) {
		if(listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((SideBarModelListener)listeners.elementAt(i)).itemsRemoved(this, items);
			}
		}
	}

	/**
	 * Return the item at the given model position.
	 *
	 * @param position item position
	 * @return item at given position
	 */
public SideBarItem get(int position) {
		return (SideBarItem)fItems.get(position);
	}

	/**
	 * Return all items in this model.
	 *
	 * @return list of items
	 */
public List getItems() {
		return fItems;
	}

	/**
	 * Return parent item of this model.
	 *
	 * @return parent item
	 */
public SideBarItem getParent() {
		return fParent;
	}

	/**
	 * Return the number of items in the model.
	 *
	 * @return number of items in the model
	 */
public int getSize() {
		return fItems.size();
	}

	/**
	 * Return true if this model is read only.
	 *
	 * @return true if this model is read only
	 */
public boolean isReadOnly() {
		return fReadOnly;
	}

	/**
	 * Called when a property of an item is changed.
	 *
	 * @param event property change event
	 */
public void propertyChange(PropertyChangeEvent event) {
		fireItemChanged((SideBarItem) event.getSource());
	}

	/**
	 * Remove item at given position from the model.
	 *
	 * @param position item position
	 * @return removed item, if present
	 */
public SideBarItem remove(int position) {
		return (SideBarItem)fItems.remove(position);
	}

	/**
	 * Remove given item from model.
	 *
	 * @param item item to remove
	 * @return true if item was removed
	 */
public boolean remove(SideBarItem item) {
		return fItems.remove(item);
	}

	/**
	 * Remove specified listener from the model.
	 *
	 * @param listener model listener to remove
	 */
public synchronized void removeSideBarModelListener(SideBarModelListener listener) {
		if(listeners != null && listeners.contains(listener)) {
			Vector v = (Vector)listeners.clone();
			v.removeElement(listener);
			listeners = v;
		}
	}

	/**
	 * Set read only flag to given value.
	 *
	 * @param readOnly read only flag value
	 */
	public void setReadOnly(boolean readOnly) {
		fReadOnly = readOnly;
	}
}
