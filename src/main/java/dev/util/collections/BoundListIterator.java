/*
 * Walks a BoundList with a cursor index that sits before the next element, and reads and writes
 * through the list given to the constructor; lastIndex marks the element that remove() and set()
 * act on.
 */
package dev.util.collections;

import java.util.ListIterator;

/*
* a ListIterator 
* used by BoundList
*/
class BoundListIterator implements ListIterator {

	private final BoundList parent;
	private int index = 0;
	private BoundList list = null;
	// index of the element last returned by next() or previous(), -1 if none
	private int lastIndex = -1;
	
	public BoundListIterator(BoundList parent, BoundList list, int startindex) {
		this.parent = parent;
		this.index = startindex;
		this.list = list;
	}
	
	public void add(Object obj) {
		list.add(index++, obj);
		lastIndex = -1;
	}
	
	public boolean hasNext() {
		return index <= list.size()-1;
	}

	public boolean hasPrevious() {
		return index > 0;
	}

	public Object next() {
		Object obj = list.get(index);
		lastIndex = index++;
		return obj;
	}

	public int nextIndex() {
		return index;
	}

	public Object previous() {
		index--;
		lastIndex = index;
		return list.get(index);
	}

	public int previousIndex() {
		int i = index-1;
		if (i<0)
			i = -1;
		return i;
	}

	public void remove() {
		list.remove(lastIndex);
		// After next() the removed element lay before the cursor, so the cursor steps back; after
		// previous(), say index 2 and lastIndex 2, it stays.
		if (lastIndex < index)
			index--;
		lastIndex = -1;
	}

	public void set(Object obj) {
		list.set(lastIndex, obj);
	}
}
