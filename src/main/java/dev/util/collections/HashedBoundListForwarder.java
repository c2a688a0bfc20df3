/*
 * Relays each single or bulk add and remove notification to the owner's fReadOnlyHashedBoundList
 * and drops the source argument, so that list's listeners hear of changes made through the owner.
 */
package dev.util.collections;

import java.util.Collection;

/*
 * forwards Events from a ContainerListener to the ReadOnlyHashedBoundList
 * within the HashedBoundList
*/
class HashedBoundListForwarder implements ContainerListener {

	/**
	 * Read on every event, so the owner's read-only list must exist before any event arrives.
	 */
	private final HashedBoundList owner;
	
	HashedBoundListForwarder(HashedBoundList owner) {
		this.owner = owner;
	}
	
	public void elementAdded(Object obj, Object source) {
		owner.fReadOnlyHashedBoundList.fireAddElement(obj);
	}

	public void elementRemoved(Object obj, Object source) {
		owner.fReadOnlyHashedBoundList.fireRemoveElement(obj);
	}

	public void elementsAdded(Collection coll, Object source) {
		owner.fReadOnlyHashedBoundList.fireAddElements(coll);
	}

	public void elementsRemoved(Collection coll, Object source) {
		owner.fReadOnlyHashedBoundList.fireRemoveElements(coll);
	}
}
